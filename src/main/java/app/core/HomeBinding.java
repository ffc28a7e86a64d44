/*
 * Holds the home screen's views, each passed in already found. One hero pager is followed by one
 * recycler per content row, covering movies, TV shows and trending lists. A separate container
 * wraps the continue-watching recycler, and a nested placeholder binding handles loading and error
 * states.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the home screen (layout fragment_home).
 */
public final class HomeBinding {
    public final FrameLayout root;
    public final RecyclerView continueWatchingRecycler;
    public final LinearLayout continueWatchingContainer;
    public final ViewPager2 heroPager;
    public final RecyclerView nowPlayingMoviesRecycler;
    public final RecyclerView onTheAirTvShowsRecycler;
    public final RecyclerView popularMoviesRecycler;
    public final RecyclerView popularTvShowsRecycler;
    /**
     * Nested binding for the shared loading and error placeholder, the same type the series screen
     * uses.
     */
    public final StatePlaceholderBinding statePlaceholder;
    public final RecyclerView topRatedMoviesRecycler;
    public final RecyclerView topRatedTvShowsRecycler;
    public final RecyclerView trendingMoviesWeekRecycler;
    public final RecyclerView trendingRecycler;
    public final RecyclerView trendingTvShowsWeekRecycler;

    /**
     * Assigns each argument to its field with no checks. Ten recycler parameters share one type,
     * so a misordered call compiles and only shows up as the wrong content in the wrong row.
     */
    public HomeBinding(FrameLayout root, RecyclerView continueWatchingRecycler, LinearLayout continueWatchingContainer,
            ViewPager2 heroPager, RecyclerView nowPlayingMoviesRecycler, RecyclerView onTheAirTvShowsRecycler,
            RecyclerView popularMoviesRecycler, RecyclerView popularTvShowsRecycler, StatePlaceholderBinding statePlaceholder,
            RecyclerView topRatedMoviesRecycler, RecyclerView topRatedTvShowsRecycler, RecyclerView trendingMoviesWeekRecycler,
            RecyclerView trendingRecycler, RecyclerView trendingTvShowsWeekRecycler) {
        this.root = root;
        this.continueWatchingRecycler = continueWatchingRecycler;
        // The container is separate from its recycler so the whole continue-watching block,
        // heading included, can be hidden when there is nothing to resume.
        this.continueWatchingContainer = continueWatchingContainer;
        this.heroPager = heroPager;
        this.nowPlayingMoviesRecycler = nowPlayingMoviesRecycler;
        this.onTheAirTvShowsRecycler = onTheAirTvShowsRecycler;
        this.popularMoviesRecycler = popularMoviesRecycler;
        this.popularTvShowsRecycler = popularTvShowsRecycler;
        this.statePlaceholder = statePlaceholder;
        this.topRatedMoviesRecycler = topRatedMoviesRecycler;
        this.topRatedTvShowsRecycler = topRatedTvShowsRecycler;
        this.trendingMoviesWeekRecycler = trendingMoviesWeekRecycler;
        this.trendingRecycler = trendingRecycler;
        this.trendingTvShowsWeekRecycler = trendingTvShowsWeekRecycler;
    }
}
