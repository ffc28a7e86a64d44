package app.core;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of fragment_series, looked up by SeriesFragment.onCreateView: the hero pager and, per
 * provider, a section with its row.
 */
public final class FragmentSeriesBinding {
    public final FrameLayout root;
    public final LinearLayout appletvSection;
    public final RecyclerView appletvShowsRecycler;
    public final LinearLayout disneySection;
    public final RecyclerView disneyShowsRecycler;
    public final ViewPager2 featuredShowsViewpager;
    public final LinearLayout netflixSection;
    public final RecyclerView netflixShowsRecycler;
    public final LinearLayout nowtvSection;
    public final RecyclerView nowtvShowsRecycler;
    public final LinearLayout paramountSection;
    public final RecyclerView paramountShowsRecycler;
    public final LinearLayout primeSection;
    public final RecyclerView primeShowsRecycler;
    public final StatePlaceholderBinding statePlaceholder;
    public final LinearLayout weeklyPopularSection;
    public final RecyclerView weeklyPopularShowsRecycler;
    public final LinearLayout worldwideTrendingSection;
    public final RecyclerView worldwideTrendingShowsRecycler;

    public FragmentSeriesBinding(FrameLayout root, LinearLayout appletvSection, RecyclerView appletvShowsRecycler,
            LinearLayout disneySection, RecyclerView disneyShowsRecycler, ViewPager2 featuredShowsViewpager,
            LinearLayout netflixSection, RecyclerView netflixShowsRecycler, LinearLayout nowtvSection,
            RecyclerView nowtvShowsRecycler, LinearLayout paramountSection, RecyclerView paramountShowsRecycler,
            LinearLayout primeSection, RecyclerView primeShowsRecycler, StatePlaceholderBinding statePlaceholder,
            LinearLayout weeklyPopularSection, RecyclerView weeklyPopularShowsRecycler,
            LinearLayout worldwideTrendingSection, RecyclerView worldwideTrendingShowsRecycler) {
        this.root = root;
        this.appletvSection = appletvSection;
        this.appletvShowsRecycler = appletvShowsRecycler;
        this.disneySection = disneySection;
        this.disneyShowsRecycler = disneyShowsRecycler;
        this.featuredShowsViewpager = featuredShowsViewpager;
        this.netflixSection = netflixSection;
        this.netflixShowsRecycler = netflixShowsRecycler;
        this.nowtvSection = nowtvSection;
        this.nowtvShowsRecycler = nowtvShowsRecycler;
        this.paramountSection = paramountSection;
        this.paramountShowsRecycler = paramountShowsRecycler;
        this.primeSection = primeSection;
        this.primeShowsRecycler = primeShowsRecycler;
        this.statePlaceholder = statePlaceholder;
        this.weeklyPopularSection = weeklyPopularSection;
        this.weeklyPopularShowsRecycler = weeklyPopularShowsRecycler;
        this.worldwideTrendingSection = worldwideTrendingSection;
        this.worldwideTrendingShowsRecycler = worldwideTrendingShowsRecycler;
    }
}
