/*
 * Groups the views of the series screen into final fields, taking each one already found. One hero
 * pager sits above a set of rows, and every row pairs a LinearLayout container with the
 * RecyclerView inside it. A shared placeholder binding covers loading and error states. Field
 * names use a Row suffix, while the constructor parameters use the layout's section names.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of fragment_series, looked up by SeriesFragment.onCreateView: the hero pager and, per
 * provider, a row (its *_section layout) with its recycler.
 */
public final class FragmentSeriesBinding {
    public final FrameLayout root;
    public final LinearLayout appleTvRow;
    public final RecyclerView appletvShowsRecycler;
    public final LinearLayout disneyRow;
    public final RecyclerView disneyShowsRecycler;
    /**
     * Filled from the featuredShowsViewpager parameter, so the hero area and the featured pager
     * are the same view.
     */
    public final ViewPager2 heroPager;
    public final LinearLayout netflixRow;
    public final RecyclerView netflixShowsRecycler;
    public final LinearLayout nowTvRow;
    public final RecyclerView nowtvShowsRecycler;
    public final LinearLayout paramountRow;
    public final RecyclerView paramountShowsRecycler;
    public final LinearLayout primeRow;
    public final RecyclerView primeShowsRecycler;
    /**
     * Nested binding for the shared loading and error placeholder, rather than a single view.
     */
    public final StatePlaceholderBinding statePlaceholder;
    public final LinearLayout weeklyPopularRow;
    public final RecyclerView weeklyPopularShowsRecycler;
    public final LinearLayout worldwideTrendingRow;
    public final RecyclerView worldwideTrendingShowsRecycler;

    /**
     * The mapping from parameter to field happens here: each section parameter goes to the
     * matching Row field, and featuredShowsViewpager goes to heroPager. Adding a provider row
     * therefore needs a container parameter, a recycler parameter and two fields. Many adjacent
     * parameters share a type, so a misordered call still compiles.
     */
    public FragmentSeriesBinding(FrameLayout root, LinearLayout appletvSection, RecyclerView appletvShowsRecycler,
            LinearLayout disneySection, RecyclerView disneyShowsRecycler, ViewPager2 featuredShowsViewpager,
            LinearLayout netflixSection, RecyclerView netflixShowsRecycler, LinearLayout nowtvSection,
            RecyclerView nowtvShowsRecycler, LinearLayout paramountSection, RecyclerView paramountShowsRecycler,
            LinearLayout primeSection, RecyclerView primeShowsRecycler, StatePlaceholderBinding statePlaceholder,
            LinearLayout weeklyPopularSection, RecyclerView weeklyPopularShowsRecycler,
            LinearLayout worldwideTrendingSection, RecyclerView worldwideTrendingShowsRecycler) {
        this.root = root;
        this.appleTvRow = appletvSection;
        this.appletvShowsRecycler = appletvShowsRecycler;
        this.disneyRow = disneySection;
        this.disneyShowsRecycler = disneyShowsRecycler;
        this.heroPager = featuredShowsViewpager;
        this.netflixRow = netflixSection;
        this.netflixShowsRecycler = netflixShowsRecycler;
        this.nowTvRow = nowtvSection;
        this.nowtvShowsRecycler = nowtvShowsRecycler;
        this.paramountRow = paramountSection;
        this.paramountShowsRecycler = paramountShowsRecycler;
        this.primeRow = primeSection;
        this.primeShowsRecycler = primeShowsRecycler;
        this.statePlaceholder = statePlaceholder;
        this.weeklyPopularRow = weeklyPopularSection;
        this.weeklyPopularShowsRecycler = weeklyPopularShowsRecycler;
        this.worldwideTrendingRow = worldwideTrendingSection;
        this.worldwideTrendingShowsRecycler = worldwideTrendingShowsRecycler;
    }
}
