/*
 * Connects the fragment to one of its view model's flows, chosen by index, and can be run as a
 * suspend block that takes a coroutine scope. Invoking it calls collect, which gets the view model
 * from the fragment. Each value the chosen flow emits goes to a CategoriesEmitter built with the
 * same fragment and index.
 */
package app.core

import com.braredor.tv.ui.categories.CategoriesFragment
import kotlinx.coroutines.CoroutineScope

class CategoriesCollector(
    val fragment: CategoriesFragment,
    val index: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused. Collection runs in the calling coroutine and suspends it until
     * the flow completes or the coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = collect()

    // Each index collects one of the view model's row flows into the fragment.
    suspend fun collect() {
        val viewModel = fragment.getViewModel()
        when (index) {
            0 -> {
                val flow = viewModel.moviesState
                flow.collect(CategoriesEmitter(fragment, 0))
            }
            1 -> {
                val flow = viewModel.tvShowsState
                flow.collect(CategoriesEmitter(fragment, 1))
            }
            2 -> {
                val flow = viewModel.movieGenreState
                flow.collect(CategoriesEmitter(fragment, 2))
            }
            3 -> {
                val flow = viewModel.tvGenreState
                flow.collect(CategoriesEmitter(fragment, 3))
            }
            4 -> {
                val flow = viewModel.contentTypeState
                flow.collect(CategoriesEmitter(fragment, 4))
            }
            5 -> {
                val flow = viewModel.movieGenreListState
                flow.collect(CategoriesEmitter(fragment, 5))
            }
            else -> {
                val flow = viewModel.tvGenreListState
                flow.collect(CategoriesEmitter(fragment, 6))
            }
        }
    }
}
