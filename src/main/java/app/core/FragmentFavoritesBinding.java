/*
 * Holds the views of the favourites screen, each passed in already found. The buttons for all,
 * movies and TV shows sit beside a movies section and a TV-shows section, each a container with
 * its own recycler. An empty-state block and a loading container complete the set.
 */
package app.core;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_favorites that FavoritesFragment uses.
 */
public final class FragmentFavoritesBinding {
    public final NestedScrollView root;
    public final Button btnAll;
    public final Button btnMovies;
    public final Button btnTvShows;
    public final LinearLayout emptyState;
    public final FrameLayout loadingContainer;
    public final RecyclerView moviesRecycler;
    public final LinearLayout moviesSection;
    public final RecyclerView tvShowsRecycler;
    public final LinearLayout tvShowsSection;

    /**
     * Stores each view as given and does no lookup or null check, so whoever builds the binding
     * decides which views exist. Argument order must match the parameter list exactly, since
     * several neighbouring parameters share a type.
     */
    public FragmentFavoritesBinding(NestedScrollView root, Button btnAll, Button btnMovies, Button btnTvShows,
            LinearLayout emptyState, FrameLayout loadingContainer, RecyclerView moviesRecycler,
            LinearLayout moviesSection, RecyclerView tvShowsRecycler, LinearLayout tvShowsSection) {
        this.root = root;
        this.btnAll = btnAll;
        this.btnMovies = btnMovies;
        this.btnTvShows = btnTvShows;
        this.emptyState = emptyState;
        this.loadingContainer = loadingContainer;
        this.moviesRecycler = moviesRecycler;
        this.moviesSection = moviesSection;
        this.tvShowsRecycler = tvShowsRecycler;
        this.tvShowsSection = tvShowsSection;
    }
}
