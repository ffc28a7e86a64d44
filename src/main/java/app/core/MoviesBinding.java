/*
 * Holds the views of fragment_movies, each passed to the constructor: the root FrameLayout, the
 * hero ViewPager2, the state placeholder and eight provider pairs. Each pair is a LinearLayout
 * section and the RecyclerView of its row. The fields hold only references; which sections show is
 * decided by the code that receives this binding.
 */
package app.core;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of fragment_movies, looked up by MoviesFragment.onCreateView: the hero pager and, per
 * provider, a section with its row.
 */
public final class MoviesBinding {
    public final FrameLayout root;
    public final RecyclerView appletvMoviesRecycler;
    public final LinearLayout appleTvSection;
    public final RecyclerView disneyMoviesRecycler;
    public final LinearLayout disneySection;
    public final ViewPager2 heroPager;
    public final RecyclerView netflixMoviesRecycler;
    public final LinearLayout netflixSection;
    public final RecyclerView nowtvMoviesRecycler;
    public final LinearLayout nowTvSection;
    public final RecyclerView paramountMoviesRecycler;
    public final LinearLayout paramountSection;
    public final RecyclerView primeMoviesRecycler;
    public final LinearLayout primeSection;
    /**
     * statePlaceholder is itself a binding, so its views are reached through it, not through
     * fields of this class.
     */
    public final StatePlaceholderBinding statePlaceholder;
    public final RecyclerView weeklyPopularMoviesRecycler;
    public final LinearLayout weeklyPopularSection;
    public final RecyclerView worldwideTrendingMoviesRecycler;
    public final LinearLayout worldwideTrendingSection;

    /**
     * The parameters are positional and many share a type. Swapping two RecyclerViews or two
     * LinearLayouts compiles but wires the wrong row. The order is alphabetical by name, for
     * example appletv before disney, and callers must follow it.
     */
    public MoviesBinding(FrameLayout root, RecyclerView appletvMoviesRecycler, LinearLayout appletvSection,
            RecyclerView disneyMoviesRecycler, LinearLayout disneySection, ViewPager2 heroPager,
            RecyclerView netflixMoviesRecycler, LinearLayout netflixSection, RecyclerView nowtvMoviesRecycler,
            LinearLayout nowtvSection, RecyclerView paramountMoviesRecycler, LinearLayout paramountSection,
            RecyclerView primeMoviesRecycler, LinearLayout primeSection, StatePlaceholderBinding statePlaceholder,
            RecyclerView weeklyPopularMoviesRecycler, LinearLayout weeklyPopularSection,
            RecyclerView worldwideTrendingMoviesRecycler, LinearLayout worldwideTrendingSection) {
        this.root = root;
        this.appletvMoviesRecycler = appletvMoviesRecycler;
        // The field is spelled appleTvSection while the parameter is appletvSection, and
        // nowTvSection likewise, so readers must use the capital T.
        this.appleTvSection = appletvSection;
        this.disneyMoviesRecycler = disneyMoviesRecycler;
        this.disneySection = disneySection;
        this.heroPager = heroPager;
        this.netflixMoviesRecycler = netflixMoviesRecycler;
        this.netflixSection = netflixSection;
        this.nowtvMoviesRecycler = nowtvMoviesRecycler;
        this.nowTvSection = nowtvSection;
        this.paramountMoviesRecycler = paramountMoviesRecycler;
        this.paramountSection = paramountSection;
        this.primeMoviesRecycler = primeMoviesRecycler;
        this.primeSection = primeSection;
        this.statePlaceholder = statePlaceholder;
        this.weeklyPopularMoviesRecycler = weeklyPopularMoviesRecycler;
        this.weeklyPopularSection = weeklyPopularSection;
        this.worldwideTrendingMoviesRecycler = worldwideTrendingMoviesRecycler;
        this.worldwideTrendingSection = worldwideTrendingSection;
    }
}
