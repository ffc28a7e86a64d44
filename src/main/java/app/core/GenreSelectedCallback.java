/*
 * Handles the genre sheet's choice on the categories screen. For the chosen type, it writes the
 * genre into that type's genre flow and resets paging to an empty first page before loading again.
 * It then switches the fragment to show that type. Movie and TV state are kept apart, so picking a
 * genre for one leaves the other grid as it was.
 */
package app.core;

import com.braredor.tv.data.model.Genre;
import com.braredor.tv.ui.categories.CategoriesFragment;
import com.braredor.tv.ui.categories.CategoriesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import core.ContentType;

/**
 * The genre sheet's answer to Categories: the picked genre (null for all) of a type restarts that
 * type's grid from page 1 and shows it.
 */
public final class GenreSelectedCallback implements Function2<Genre, ContentType, Unit> {
    public final CategoriesFragment fragment;

    public GenreSelectedCallback(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Genre genre, ContentType type) {
        CategoriesViewModel viewModel = fragment.getViewModel();
        // Only MOVIES takes the first branch, and every other ContentType takes the TV branch.
        if (type == ContentType.MOVIES) {
            viewModel.movieGenreFlow.setValue(genre);
            // Page, list and has-more flag are reset before the load. Without the reset, the load
            // would continue from the old page and append to the previous genre's items.
            viewModel.moviesPage = 1;
            viewModel.movieItems.clear();
            viewModel.moviesHasMore = true;
            viewModel.loadMovies();
        } else {
            viewModel.tvGenreFlow.setValue(genre);
            viewModel.tvShowsPage = 1;
            viewModel.tvShowItems.clear();
            viewModel.tvShowsHasMore = true;
            viewModel.loadTvShows();
        }
        // Runs after the load has started, so the fragment switches to the type whose data is
        // being refreshed.
        fragment.setContentType(type);
        return Unit.INSTANCE;
    }
}
