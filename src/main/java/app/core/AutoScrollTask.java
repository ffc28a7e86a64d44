package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braredor.tv.ui.home.HomeFragment;
import com.braredor.tv.ui.movies.MoviesFragment;

/**
 * Advances a hero carousel by one page, wrapping at the end, and runs again 5 s later: kind 13
 * Home, any other kind Movies. It stops once the fragment's view is gone.
 */
public final class AutoScrollTask implements Runnable {
    public final int kind;
    public final Object fragment;

    public AutoScrollTask(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 13) {
            HomeFragment home = (HomeFragment) fragment;
            if (home.binding == null) {
                return;
            }
            home.pendingPosition = next(home.binding.heroPager);
            home.handler.postDelayed(this, 5000L);
        } else {
            MoviesFragment movies = (MoviesFragment) fragment;
            if (movies.binding == null) {
                return;
            }
            movies.currentPage = next(movies.binding.heroPager);
            movies.handler.postDelayed(this, 5000L);
        }
    }

    private static int next(ViewPager2 pager) {
        RecyclerView.Adapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return 0;
        }
        int page = (pager.getCurrentItem() + 1) % count;
        pager.setCurrentItem(page, true);
        return page;
    }
}
