package core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.ui.categories.CategoriesFragment;
import com.braredor.tv.ui.categories.CategoriesViewModel;

import app.core.LoadingState;

/**
 * Categories paging (kind 0): within two rows of the end, asks for the next page of the type
 * shown, unless a page is loading or the last one came back empty.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final CategoriesFragment fragment;

    public ScrollListener(int kind, CategoriesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 10) {
            return;
        }
        CategoriesViewModel viewModel = fragment.getViewModel();
        if (viewModel.contentTypeState.getValue() == ContentType.MOVIES) {
            if (viewModel.moviesHasMore && !(viewModel.moviesState.getValue() instanceof LoadingState)) {
                viewModel.loadMovies();
            }
        } else if (viewModel.tvShowsHasMore && !(viewModel.tvShowsState.getValue() instanceof LoadingState)) {
            viewModel.loadTvShows();
        }
    }
}
