/*
 * Shows RecyclerView cards in one of two layouts chosen by the constructor. Mode 0 inflates
 * item_continue_watching for ContinueWatchingEntity rows with HomeCallback click and remove
 * callbacks. Mode 1 inflates item_media for Movie or TvShow rows with CardCallback callbacks.
 * onCreateViewHolder looks up every required child view and wraps them in a binding and holder.
 * onBindViewHolder then fills those views from the item, loads its image with Glide, and attaches
 * click and focus listeners. List changes arrive only through setItems, and ListAdapter diffs them
 * with the ItemDiffCallback given to super.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.braredor.tv.R;
import com.braredor.tv.data.database.ContinueWatchingEntity;
import com.braredor.tv.data.model.Movie;
import com.braredor.tv.data.model.TvShow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor fixes mode for the adapter's lifetime. Mode 0 holds HomeCallback callbacks and
 * ContinueWatchingEntity items. Mode 1 holds CardCallback callbacks and Movie or TvShow
 * items. Every cast in create and bind relies on this pairing.
 */
public final class MediaCardAdapter
		extends ListAdapter<Object, RecyclerView.ViewHolder> {
	/** 0: continue-watching cards, 1: movie and TV show poster cards. */
	public final int mode;
	/**
	 * Typed as Function1 so that both callback kinds fit; the value is cast back to HomeCallback
	 * or CardCallback according to mode.
	 */
	public final Function1 onItemClick;
	public final Function1 onRemoveClick;

	public MediaCardAdapter(
			HomeCallback onItemClick,
			HomeCallback onRemoveClick
	) {
		// The diff callback is built before mode is assigned, because super must run first; its
		// argument differs between the two constructors.
		super(new ItemDiffCallback(0));
		this.mode = 0;
		this.onItemClick = onItemClick;
		this.onRemoveClick = onRemoveClick;
	}

	public MediaCardAdapter(
			CardCallback onItemClick,
			CardCallback onRemoveClick
	) {
		super(new ItemDiffCallback(9));
		this.mode = 1;
		this.onItemClick = onItemClick;
		this.onRemoveClick = onRemoveClick;
	}

	/**
	 * Passes the list to ListAdapter, which compares it against the current list on a background
	 * thread and then applies the changes, so rows update after this returns.
	 */
	public final void setItems(java.util.List items) {
		submitList(items);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent,
			int viewType
	) {
		switch (mode) {
			case 0: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_continue_watching, parent, false);
				CardView card = (CardView) view;
				// i always holds the ID of the view about to be checked, so the exception below
				// names the first missing one; if progress_text is absent, i equals
				// R.id.progress_text when the chain falls through.
				int i = R.id.media_title;

				TextView mediaTitle = (TextView)
						view.findViewById(R.id.media_title);
				if (mediaTitle != null) {
					i = R.id.play_button;

					ImageView playButton = (ImageView)
							view.findViewById(R.id.play_button);
					if (playButton != null) {
						i = R.id.progress_text;

						TextView progressText = (TextView)
								view.findViewById(R.id.progress_text);
						if (progressText != null) {
							i = R.id.remove_button;

							ImageView removeButton = (ImageView)
									view.findViewById(R.id.remove_button);
							if (removeButton != null) {
								i = R.id.video_thumbnail;

								ImageView videoThumbnail = (ImageView)
										view.findViewById(R.id.video_thumbnail);
								if (videoThumbnail != null) {
									i = R.id.watch_progress;

									ProgressBar watchProgress = (ProgressBar)
											view.findViewById(R.id.watch_progress);
									if (watchProgress != null) {
										// The binding stores the root, title, progress text,
										// thumbnail and progress bar, which are the views that
										// onBindViewHolder reads.
										ItemContinueWatchingBinding binding = new ItemContinueWatchingBinding();
										binding.root = card;
										binding.title = mediaTitle;
										binding.progressText = progressText;
										binding.thumbnail = videoThumbnail;
										binding.progressBar = watchProgress;
										return new ContinueWatchingHolder(binding);
									}
								}
							}
						}
					}
				}

				// Reached only when some findViewById in the chain returned null, so a layout
				// missing any of the six IDs fails when the holder is created rather than when it
				// is bound.
				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(i))
				);
			}
			default: {
				Intrinsics.checkNotNullParameter(parent, "parent");
				View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.item_media, parent, false);
				int i = R.id.media_poster;

				ImageView mediaPoster = (ImageView)
						view.findViewById(R.id.media_poster);
				if (mediaPoster != null) {
					i = R.id.media_rating;

					TextView mediaRating = (TextView)
							view.findViewById(R.id.media_rating);
					if (mediaRating != null) {
						i = R.id.media_title;

						TextView mediaTitle = (TextView)
								view.findViewById(R.id.media_title);
						if (mediaTitle != null) {
							i = R.id.media_year;

							TextView mediaYear = (TextView)
									view.findViewById(R.id.media_year);
							if (mediaYear != null) {
								i = R.id.poster_card;

								CardView posterCard = (CardView)
										view.findViewById(R.id.poster_card);
								if (posterCard != null) {
									ItemMediaBinding binding = new ItemMediaBinding(
											(ConstraintLayout) view,
											mediaPoster,
											mediaRating,
											mediaTitle,
											mediaYear
									);
									// The CardCallbacks are given to the holder here, and
									// onBindViewHolder later hands that holder to ClickDispatcher.
									return new MediaHolder(
											binding,
											(CardCallback) onItemClick,
											(CardCallback) onRemoveClick
									);
								}
							}
						}
					}
				}

				throw new NullPointerException(
						"Missing required view with ID: ".concat(view.getResources().getResourceName(i))
				);
			}
		}
	}

	@Override
	public final void onBindViewHolder(
			RecyclerView.ViewHolder holder,
			int position
	) {
		switch (mode) {
			case 0: {
				ContinueWatchingHolder continueWatchingHolder = (ContinueWatchingHolder) holder;
				Intrinsics.checkNotNullParameter(continueWatchingHolder, "holder");
				// getItem returns the element at this position from the list last applied by
				// submitList.
				Object item = getItem(position);
				Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
				ContinueWatchingEntity continueWatchingEntity = (ContinueWatchingEntity) item;
				HomeCallback onItemClick = (HomeCallback) this.onItemClick;
				HomeCallback onRemoveClick = (HomeCallback) this.onRemoveClick;

				Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
				Intrinsics.checkNotNullParameter(onRemoveClick, "onRemoveClick");

				ItemContinueWatchingBinding binding = continueWatchingHolder.binding;
				TextView mediaTitle = (TextView) binding.title;
				ImageView thumbnail = (ImageView) binding.thumbnail;
				View card = (CardView) binding.root;

				mediaTitle.setText(continueWatchingEntity.getDisplayTitle());

				int progressPercentage = continueWatchingEntity.getProgressPercentage();

				((ProgressBar) binding.progressBar).setProgress(progressPercentage);
				((TextView) binding.progressText).setText(continueWatchingEntity.getFormattedProgress());

				// The video frame URL takes precedence. The poster URL is used only when the frame
				// URL is null, not when it is empty.
				String imageUrl = continueWatchingEntity.getVideoFrameUrl();
				if (imageUrl == null) {
					imageUrl = continueWatchingEntity.getMediaPosterUrl();
				}
				// A null or empty URL skips Glide and sets the placeholder directly. Otherwise the
				// same placeholder is shown while loading and again if the load fails.
				if (imageUrl != null && imageUrl.length() != 0) {
					Glide.with(card.getContext()).load(imageUrl)
							.transition(DrawableTransitionOptions.withCrossFade())
							.placeholder(R.drawable.ic_movie_placeholder)
							.error(R.drawable.ic_movie_placeholder)
							.transform(new CenterCrop()).into(thumbnail);
				} else {
					thumbnail.setImageResource(R.drawable.ic_movie_placeholder);
				}

				// The click passes the entity to onItemClick, and a long press goes through
				// MediaLongClickListener with the same entity and onRemoveClick.
				card.setOnClickListener(new ClickDispatcher(onItemClick, 0, continueWatchingEntity));
				card.setOnLongClickListener(
						new MediaLongClickListener(continueWatchingHolder, continueWatchingEntity, onRemoveClick));
				card.setOnFocusChangeListener(new FocusChangeHandler(0));
				return;
			}
			default: {
				MediaHolder mediaHolder = (MediaHolder) holder;
				Intrinsics.checkNotNullParameter(mediaHolder, "holder");
				ItemMediaBinding binding = mediaHolder.binding;
				Object item = getItem(position);
				// Only Movie and TvShow items are bound; an item of any other type leaves the
				// recycled holder's views as they were.
				if (item instanceof Movie) {
					Movie movie = (Movie) item;
					TextView mediaTitle = binding.mediaTitle;
					View root = binding.root;
					mediaTitle.setText(movie.getTitle());
					binding.mediaYear.setText(movie.getReleaseYear());
					binding.mediaRating.setText(movie.getFormattedRating());
					// Each request cast back to RequestOptions so that the chained setters keep
					// the concrete type needed by apply.
					Glide.with(root.getContext()).load(movie.getFullPosterUrl())
							.apply(((RequestOptions) ((RequestOptions) new RequestOptions()
									.placeholder(R.drawable.placeholder_movie))
									.error(R.drawable.placeholder_movie))
									.transform(new CenterCrop()))
							.into(binding.mediaPoster);
					// The click handler gets the holder rather than the callback, because the
					// CardCallbacks live in the holder created for this mode.
					root.setOnClickListener(new ClickDispatcher(mediaHolder, 8, movie));
					root.setOnFocusChangeListener(new FocusChangeHandler(11));
				} else if (item instanceof TvShow) {
					TvShow show = (TvShow) item;
					TextView mediaTitle = binding.mediaTitle;
					View root = binding.root;
					mediaTitle.setText(show.getName());
					binding.mediaYear.setText(show.getFirstAirYear());
					binding.mediaRating.setText(show.getFormattedRating());
					Glide.with(root.getContext()).load(show.getFullPosterUrl())
							.apply(((RequestOptions) ((RequestOptions) new RequestOptions()
									.placeholder(R.drawable.placeholder_movie))
									.error(R.drawable.placeholder_movie))
									.transform(new CenterCrop()))
							.into(binding.mediaPoster);
					root.setOnClickListener(new ClickDispatcher(mediaHolder, 9, show));
					root.setOnFocusChangeListener(new FocusChangeHandler(12));
				}
				return;
			}
		}
	}
}
