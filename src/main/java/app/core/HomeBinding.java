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
    public final LinearLayout continueWatchingSection;
    public final ViewPager2 featuredViewpager;
    public final RecyclerView nowPlayingMoviesRecycler;
    public final RecyclerView onTheAirTvShowsRecycler;
    public final RecyclerView popularMoviesRecycler;
    public final RecyclerView popularTvShowsRecycler;
    public final StatePlaceholderBinding statePlaceholder;
    public final RecyclerView topRatedMoviesRecycler;
    public final RecyclerView topRatedTvShowsRecycler;
    public final RecyclerView trendingMoviesWeekRecycler;
    public final RecyclerView trendingRecycler;
    public final RecyclerView trendingTvShowsWeekRecycler;

    public HomeBinding(FrameLayout root, RecyclerView continueWatchingRecycler, LinearLayout continueWatchingSection,
            ViewPager2 featuredViewpager, RecyclerView nowPlayingMoviesRecycler, RecyclerView onTheAirTvShowsRecycler,
            RecyclerView popularMoviesRecycler, RecyclerView popularTvShowsRecycler, StatePlaceholderBinding statePlaceholder,
            RecyclerView topRatedMoviesRecycler, RecyclerView topRatedTvShowsRecycler, RecyclerView trendingMoviesWeekRecycler,
            RecyclerView trendingRecycler, RecyclerView trendingTvShowsWeekRecycler) {
        this.root = root;
        this.continueWatchingRecycler = continueWatchingRecycler;
        this.continueWatchingSection = continueWatchingSection;
        this.featuredViewpager = featuredViewpager;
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
