package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.braredor.tv.ui.home.HomeFragment;
import com.braredor.tv.ui.movies.MoviesFragment;

/**
 * Remembers the hero page shown, so the auto scroll goes on from it: kind 1 Home, 2 Movies, any
 * other kind (Series) keeps nothing.
 */
public final class CarouselPageCallback extends ViewPager2.OnPageChangeCallback {
    public final Object fragment;
    public final HeroCarouselAdapter adapter;
    public final int kind;

    public CarouselPageCallback(Object fragment, HeroCarouselAdapter adapter, int kind) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 1) {
            ((HomeFragment) fragment).pendingPosition = position;
        } else if (kind == 2) {
            ((MoviesFragment) fragment).currentPage = position;
        }
    }
}
