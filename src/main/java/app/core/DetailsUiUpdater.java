/*
 * Turns each state emitted by a flow into changes on a DetailsActivity's views and adapters. emit
 * casts the item to Resource and switches on the kind fixed at construction. Each branch reads the
 * activity's binding or one of its adapters, and these must already be set: a null one raises
 * Kotlin's uninitialized-property exception. Detail states fill title, overview, rating, year,
 * images and the activity's mediaItem, then launch a coroutine. List states submit data to an
 * adapter or hide a section. Nothing in emit suspends, so all UI work is done before it returns.
 */
package app.core;

import android.view.View;

import com.braredor.tv.R;
import com.braredor.tv.data.model.Credits;
import com.braredor.tv.data.model.MediaItem;
import com.braredor.tv.data.model.Movie;
import com.braredor.tv.data.model.SeasonResponse;
import com.braredor.tv.data.model.TvShowDetailsResponse;
import com.braredor.tv.ui.details.DetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.Arrays;
import java.util.List;

/**
 * Applies incoming UI states to the details screen. kind selects the stream: 0 movie, 1 TV show, 2
 * similar titles, 3 credits, 4 seasons, and any other value the episodes of one season. Every path
 * returns Unit.INSTANCE.
 */
public final class DetailsUiUpdater implements FlowCollector {
    
    /**
     * Set once at construction and never changed, so one instance always handles the same stream.
     */
    public final int kind;
    /**
     * The screen every branch writes to, through its binding or its adapters.
     */
    public final DetailsActivity activity;

    public DetailsUiUpdater(DetailsActivity detailsActivity, int kind) {
        this.kind = kind;
        this.activity = detailsActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Scratch locals: year and backdropUrl are used only by the TV branch, episodes only by
        // the default branch.
        String year;
        String backdropUrl;
        List episodes;
        switch (this.kind) {
            case 0:
                Resource movieState = (Resource) obj;
                // Movie and TV states must be loading, success or error. Any other state type
                // throws NoWhenBranchMatchedException.
                if (movieState instanceof LoadingState) {
                    // A loading state only calls showLoading; text and images already on screen
                    // are left as they were.
                    DetailsActivity.showLoading(this.activity);
                } else if (movieState instanceof SuccessState) {
                    // A success with null data skips everything below, including showContent.
                    Movie movie = (Movie) ((SuccessState) movieState).data;
                    if (movie != null) {
                        DetailsActivity detailsActivity = this.activity;
                        // Each view write re-reads activity.binding and checks it for null. The
                        // throw null after the helper only marks the branch as ending, since the
                        // helper itself always throws.
                        ActivityDetailsBinding titleBinding = detailsActivity.binding;
                        if (titleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        titleBinding.titleText.setText(movie.getTitle());
                        ActivityDetailsBinding overviewBinding = detailsActivity.binding;
                        if (overviewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        overviewBinding.overviewText.setText(movie.getOverview());
                        ActivityDetailsBinding ratingBinding = detailsActivity.binding;
                        if (ratingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Movie supplies its own formatted rating and release year. The TV branch
                        // builds both values itself.
                        ratingBinding.ratingText.setText(movie.getFormattedRating());
                        ActivityDetailsBinding yearBinding = detailsActivity.binding;
                        if (yearBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        yearBinding.yearText.setText(movie.getReleaseYear());
                        int id = movie.getId();
                        String title = movie.getTitle();
                        String originalTitle = movie.getOriginalTitle();
                        String overview = movie.getOverview();
                        String posterPath = movie.getPosterPath();
                        String backdropPath = movie.getBackdropPath();
                        String releaseDate = movie.getReleaseDate();
                        double voteAverage = movie.getVoteAverage();
                        int voteCount = movie.getVoteCount();
                        double popularity = movie.getPopularity();
                        List genreIds = movie.getGenreIds();
                        String originalLanguage = movie.getOriginalLanguage();
                        // For a movie, the MediaItem fills title and originalTitle and leaves the
                        // two TV name fields null. Its type is "movie", releaseDate is passed with
                        // an empty first-air date, and the boolean flag is false. Genre ids are
                        // passed as Movie returns them, without a null guard.
                        detailsActivity.mediaItem = new MediaItem(id, title, originalTitle, null, null, "movie", overview, posterPath, backdropPath, releaseDate, "", voteAverage, voteCount, popularity, false, originalLanguage, genreIds);
                        // Launched in the activity's lifecycle scope with the default context and
                        // start mode, and only after mediaItem has been assigned. emit does not
                        // wait for it to finish.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallCoroutine(detailsActivity, 0));
                        ActivityDetailsBinding similarTitleBinding = detailsActivity.binding;
                        if (similarTitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The heading above the similar list comes from a string resource; the TV
                        // branch differs only in which resource it uses.
                        similarTitleBinding.similarTitleText.setText(detailsActivity.getString(R.string.similar_movies));
                        String fullBackdropUrl = movie.getFullBackdropUrl();
                        // Backdrop and poster requests both use the same placeholder drawable, for
                        // loading and for errors.
                        RequestBuilder backdropRequest = Glide.with(detailsActivity).load(fullBackdropUrl).placeholder(R.drawable.ic_movie_placeholder).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding backdropBinding = detailsActivity.binding;
                        if (backdropBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        backdropRequest.into(backdropBinding.backdropImage);
                        RequestBuilder posterRequest = Glide.with(detailsActivity).load(movie.getFullPosterUrl()).placeholder(R.drawable.ic_movie_placeholder).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding posterBinding = detailsActivity.binding;
                        if (posterBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        posterRequest.into(posterBinding.posterImage);
                        // Runs only after every text field has been set and both image requests
                        // have been started.
                        DetailsActivity.showContent(detailsActivity);
                    }
                } else if (movieState instanceof ErrorState) {
                    DetailsActivity errorActivity = this.activity;
                    String errorMessage = ((ErrorState) movieState).message;
                    // A null error message falls back to a fixed text that names movie details.
                    DetailsActivity.showError(errorActivity, errorMessage != null ? errorMessage : "Error loading movie details");
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 1:
                // Same loading, success and error handling as the movie branch; only the mapping
                // from data to views differs.
                Resource tvState = (Resource) obj;
                if (tvState instanceof LoadingState) {
                    DetailsActivity.showLoading(this.activity);
                } else if (tvState instanceof SuccessState) {
                    TvShowDetailsResponse tvShow = (TvShowDetailsResponse) ((SuccessState) tvState).data;
                    if (tvShow != null) {
                        DetailsActivity showActivity = this.activity;
                        ActivityDetailsBinding showTitleBinding = showActivity.binding;
                        if (showTitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        showTitleBinding.titleText.setText(tvShow.getName());
                        ActivityDetailsBinding showOverviewBinding = showActivity.binding;
                        if (showOverviewBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        showOverviewBinding.overviewText.setText(tvShow.getOverview());
                        ActivityDetailsBinding showRatingBinding = showActivity.binding;
                        if (showRatingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Formats the rating with one decimal in the default locale, so 7.46
                        // becomes "7.5". The array copy only builds the varargs array for
                        // String.format.
                        showRatingBinding.ratingText.setText(String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(tvShow.getVoteAverage())}, 1)));
                        // Together the two length tests mean any date shorter than four characters
                        // gives an empty year. "2019-05-01" gives "2019", and "201" gives "".
                        // firstAirDate must not be null here, because length() is called on it
                        // directly.
                        if (tvShow.getFirstAirDate().length() <= 0 || tvShow.getFirstAirDate().length() < 4) {
                            year = "";
                        } else {
                            year = tvShow.getFirstAirDate().substring(0, 4);
                            Intrinsics.checkNotNullExpressionValue(year, "substring(...)");
                        }
                        ActivityDetailsBinding showYearBinding = showActivity.binding;
                        if (showYearBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        showYearBinding.yearText.setText(year);
                        int showId = tvShow.getId();
                        String name = tvShow.getName();
                        String originalName = tvShow.getOriginalName();
                        String showOverview = tvShow.getOverview();
                        String showPosterPath = tvShow.getPosterPath();
                        String showBackdropPath = tvShow.getBackdropPath();
                        String firstAirDate = tvShow.getFirstAirDate();
                        double showVoteAverage = tvShow.getVoteAverage();
                        int showVoteCount = tvShow.getVoteCount();
                        double showPopularity = tvShow.getPopularity();
                        List showGenreIds = tvShow.getGenreIds();
                        // A null genre list becomes an empty list before it reaches MediaItem.
                        if (showGenreIds == null) {
                            showGenreIds = CollectionsKt.emptyList();
                        }
                        String showLanguage = tvShow.getOriginalLanguage();
                        // For TV, the name fields are filled and the title fields stay null. The
                        // type is "tv", releaseDate is empty, and firstAirDate carries the date.
                        showActivity.mediaItem = new MediaItem(showId, null, null, name, originalName, "tv", showOverview, showPosterPath, showBackdropPath, "", firstAirDate, showVoteAverage, showVoteCount, showPopularity, false, showLanguage, showGenreIds);
                        // Same launch as in the movie branch, again made only after mediaItem is
                        // set.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(showActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallCoroutine(showActivity, 0));
                        ActivityDetailsBinding showSimilarTitleBinding = showActivity.binding;
                        if (showSimilarTitleBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        showSimilarTitleBinding.similarTitleText.setText(showActivity.getString(R.string.similar_shows));
                        String backdropPathForImage = tvShow.getBackdropPath();
                        if (backdropPathForImage == null || (backdropUrl = "https://image.tmdb.org/t/p/w1280".concat(backdropPathForImage)) == null) {
                            backdropUrl = "";
                        }
                        String posterUrl = "";
                        // The poster URL follows the same rule with its own prefix; a null poster
                        // path leaves posterUrl empty.
                        String posterPathForImage = tvShow.getPosterPath();
                        if (posterPathForImage != null) {
                            String fullPosterUrl = "https://image.tmdb.org/t/p/w500".concat(posterPathForImage);
                            if (fullPosterUrl != null) {
                                posterUrl = fullPosterUrl;
                            }
                        }
                        // Both requests are built with the activity, so Glide ties them to the
                        // activity's lifecycle.
                        RequestBuilder showBackdropRequest = Glide.with(showActivity).load(backdropUrl).placeholder(R.drawable.ic_movie_placeholder).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding showBackdropBinding = showActivity.binding;
                        if (showBackdropBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        showBackdropRequest.into(showBackdropBinding.backdropImage);
                        RequestBuilder showPosterRequest = Glide.with(showActivity).load(posterUrl).placeholder(R.drawable.ic_movie_placeholder).error(R.drawable.ic_movie_placeholder);
                        ActivityDetailsBinding showPosterBinding = showActivity.binding;
                        if (showPosterBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        showPosterRequest.into(showPosterBinding.posterImage);
                        // showContent is called only after both image loads have been started.
                        DetailsActivity.showContent(showActivity);
                    }
                } else if (tvState instanceof ErrorState) {
                    DetailsActivity showErrorActivity = this.activity;
                    String showErrorMessage = ((ErrorState) tvState).message;
                    // A null error message falls back to a fixed text that names TV show details.
                    DetailsActivity.showError(showErrorActivity, showErrorMessage != null ? showErrorMessage : "Error loading TV show details");
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 2:
                // A success with a null or empty list changes nothing, so the container keeps
                // whatever visibility it had before.
                Resource similarState = (Resource) obj;
                // Any state other than success, loading included, hides the similar container.
                if (similarState instanceof SuccessState) {
                    List similarItems = (List) ((SuccessState) similarState).data;
                    if (similarItems != null && !similarItems.isEmpty()) {
                        DetailsActivity similarActivity = this.activity;
                        ActivityDetailsBinding similarBinding = similarActivity.binding;
                        if (similarBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The container is made visible before the list is submitted.
                        similarBinding.similarContainer.setVisibility(View.VISIBLE);
                        // One adapter serves this list for both movies and shows; the kind does
                        // not distinguish them.
                        ListAdapter similarAdapter = similarActivity.similarMoviesAdapter;
                        if (similarAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("similarMoviesAdapter");
                            throw null;
                        }
                        // submitList gives the list to the ListAdapter, which diffs it against the
                        // current list off the main thread and then updates the rows.
                        similarAdapter.submitList(similarItems);
                    }
                } else {
                    ActivityDetailsBinding similarHiddenBinding = this.activity.binding;
                    if (similarHiddenBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    similarHiddenBinding.similarContainer.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 3:
                Resource creditsState = (Resource) obj;
                // Only a success with non-null credits writes text. A success with null credits
                // leaves the cast line unchanged.
                if (creditsState instanceof SuccessState) {
                    Credits credits = (Credits) ((SuccessState) creditsState).data;
                    if (credits != null) {
                        // Keeps at most the first five cast entries and joins what
                        // CastNameFormatter makes of each with ", ", with no prefix or suffix. The
                        // limit of -1 means no truncation, so the "..." marker is never added.
                        // Seven cast members give five names; an empty cast gives "".
                        String castNames = CollectionsKt.joinToString(CollectionsKt.take(credits.getCast(), 5), ", ", "", "", -1, "...", new CastNameFormatter());
                        ActivityDetailsBinding castBinding = this.activity.binding;
                        if (castBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        castBinding.castText.setText(castNames);
                        ActivityDetailsBinding castVisibilityBinding = this.activity.binding;
                        if (castVisibilityBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // An empty join hides the cast line; otherwise it is made visible.
                        // Null credits leave it as it was.
                        castVisibilityBinding.castText.setVisibility(castNames.length() > 0 ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // Loading and error states both hide the cast line, the same as any other
                    // non-success state.
                    ActivityDetailsBinding castHiddenBinding = this.activity.binding;
                    if (castHiddenBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    castHiddenBinding.castText.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            case 4:
                Resource seasonsState = (Resource) obj;
                // The seasons section is hidden for a null or empty list as well as for any
                // non-success state.
                if (seasonsState instanceof SuccessState) {
                    List seasons = (List) ((SuccessState) seasonsState).data;
                    if (seasons == null || seasons.isEmpty()) {
                        ActivityDetailsBinding seasonsHiddenBinding = this.activity.binding;
                        if (seasonsHiddenBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        seasonsHiddenBinding.seasonsContainer.setVisibility(View.GONE);
                    } else {
                        DetailsActivity seasonsActivity = this.activity;
                        ActivityDetailsBinding seasonsBinding = seasonsActivity.binding;
                        if (seasonsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Made visible before the adapter receives the list, as in the similar
                        // branch.
                        seasonsBinding.seasonsContainer.setVisibility(View.VISIBLE);
                        ListAdapter seasonsAdapter = seasonsActivity.seasonsAdapter;
                        if (seasonsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("seasonsAdapter");
                            throw null;
                        }
                        seasonsAdapter.submitList(seasons);
                    }
                } else {
                    ActivityDetailsBinding seasonsErrorBinding = this.activity.binding;
                    if (seasonsErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    seasonsErrorBinding.seasonsContainer.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            default:
                // The episodes of one season go straight to the episodes adapter, with no
                // visibility changes in this branch.
                Resource seasonState = (Resource) obj;
                if (seasonState instanceof SuccessState) {
                    SeasonResponse season = (SeasonResponse) ((SuccessState) seasonState).data;
                    // A null season or a null episode list leaves the adapter's current list in
                    // place.
                    if (season != null && (episodes = season.getEpisodes()) != null) {
                        ListAdapter episodesAdapter = this.activity.episodesAdapter;
                        // The adapter is checked only after the data, so a missing adapter throws
                        // only when there are episodes to show.
                        if (episodesAdapter != null) {
                            episodesAdapter.submitList(episodes);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("episodesAdapter");
                            throw null;
                        }
                    }
                } else {
                    // Any other state, loading included, clears the episode list by submitting an
                    // empty one; the adapter must still be set.
                    ListAdapter emptyEpisodesAdapter = this.activity.episodesAdapter;
                    if (emptyEpisodesAdapter != null) {
                        emptyEpisodesAdapter.submitList(CollectionsKt.emptyList());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("episodesAdapter");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
