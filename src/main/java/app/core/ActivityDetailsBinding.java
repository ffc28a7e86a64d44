/*
 * Inflates the details layout without a parent and looks every view up once by id, so the screen
 * reads its views from final fields rather than searching the tree again. The constructor is
 * private, so the static inflate is the only way to get a binding. getRoot returns the inflated
 * root for the caller to attach.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.R;

/**
 * View binding of activity_details: the details screen with its seasons, episodes and similar rows.
 */
public final class ActivityDetailsBinding {
    public final FrameLayout root;
    public final ImageView backdropImage;
    public final View contentContainer;
    public final ImageView posterImage;
    public final TextView titleText;
    public final TextView yearText;
    public final TextView ratingText;
    public final TextView overviewText;
    public final TextView castText;
    public final Button playButton;
    public final Button favoriteButton;
    public final View seasonsContainer;
    public final RecyclerView seasonsRecycler;
    public final RecyclerView episodesRecycler;
    public final View similarContainer;
    public final TextView similarTitleText;
    public final RecyclerView similarRecycler;
    public final ProgressBar loadingProgress;
    public final TextView errorText;

    /**
     * The cast requires the layout's root element to be a FrameLayout, otherwise it throws
     * ClassCastException. findViewById returns null for an id that is not in the layout, so such a
     * field ends up null rather than failing here.
     */
    private ActivityDetailsBinding(View root) {
        this.root = (FrameLayout) root;
        this.backdropImage = root.findViewById(R.id.backdrop_image);
        this.contentContainer = root.findViewById(R.id.content_container);
        this.posterImage = root.findViewById(R.id.poster_image);
        this.titleText = root.findViewById(R.id.title_text);
        this.yearText = root.findViewById(R.id.year_text);
        this.ratingText = root.findViewById(R.id.rating_text);
        this.overviewText = root.findViewById(R.id.overview_text);
        this.castText = root.findViewById(R.id.cast_text);
        this.playButton = root.findViewById(R.id.play_button);
        this.favoriteButton = root.findViewById(R.id.favorite_button);
        this.seasonsContainer = root.findViewById(R.id.seasons_container);
        this.seasonsRecycler = root.findViewById(R.id.seasons_recycler);
        this.episodesRecycler = root.findViewById(R.id.episodes_recycler);
        this.similarContainer = root.findViewById(R.id.similar_container);
        this.similarTitleText = root.findViewById(R.id.similar_title_text);
        this.similarRecycler = root.findViewById(R.id.similar_recycler);
        this.loadingProgress = root.findViewById(R.id.loading_progress);
        this.errorText = root.findViewById(R.id.error_text);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view whose root layout parameters
        // are not resolved against any parent; attaching it is left to the caller.
        return new ActivityDetailsBinding(inflater.inflate(R.layout.activity_details, null, false));
    }
}
