/*
 * Collects FavoritesViewModel.favoritesState from the fragment's view lifecycle and renders each
 * state into the fragment's binding and its two adapters. repeatOnLifecycle starts the collection
 * each time the view reaches STARTED and cancels it when the view drops below that state, so no
 * state is rendered to a stopped view.
 */
package app.core

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.ui.favorites.FavoritesFragment
import com.braredor.tv.ui.favorites.FavoritesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Favorites (kind 1): while the view is started, shows the favourites state: movies and TV shows
 * in their rows, a row hidden when empty, the empty state when both are.
 */
class LoadFavoritesAction(
    private val fragment: FavoritesFragment,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value as FavoritesViewModel
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so invoke does not
        // return while the view is alive.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.favoritesState.collect { render(it) }
        }
    }

    /**
     * A state that is not loading, success or error changes nothing.
     */
    private fun render(state: Any?) {
        val binding = fragment.binding
        when (state) {
            is LoadingState<*> -> {
                // Loading shows the spinner and hides the empty state, but the rows keep their
                // previous lists.
                binding.loadingContainer.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
            }
            is SuccessState<*> -> {
                val items = state.data as List<MediaItem>
                // An item that is neither a movie nor a TV show is left out of both rows but still
                // counts in items. For example, a list holding one such item hides both sections
                // and still keeps the empty state hidden.
                val movies = items.filter { it.isMovie() }.map { it.toMovie() }
                val tvShows = items.filter { it.isTvShow() }.map { it.toTvShow() }
                binding.loadingContainer.visibility = View.GONE
                fragment.moviesAdapter.submitList(movies)
                fragment.tvShowsAdapter.submitList(tvShows)
                binding.moviesSection.visibility = if (movies.isEmpty()) View.GONE else View.VISIBLE
                binding.tvShowsSection.visibility = if (tvShows.isEmpty()) View.GONE else View.VISIBLE
                binding.emptyState.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }
            is ErrorState -> {
                // An error is shown through the empty state, not as a separate message.
                binding.loadingContainer.visibility = View.GONE
                binding.emptyState.visibility = View.VISIBLE
            }
        }
    }
}
