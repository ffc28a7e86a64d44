package app.core

import com.braredor.tv.ui.categories.CategoriesViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes one load into CategoriesViewModel, by [mode]: 0 movie genres, 1 a movie page, 2 TV
 * genres, 3 a TV page. A page is appended to the items of its type (cleared on page 1) and the
 * whole list is posted.
 */
class CategoryCollector(
    private val viewModel: CategoriesViewModel,
    private val mode: Int
) : FlowCollector<Resource<List<Any>>> {

    override suspend fun emit(value: Resource<List<Any>>) {
        when (mode) {
            0 -> viewModel.movieGenreListFlow.value = value
            2 -> viewModel.tvGenreListFlow.value = value
            1 -> if (value is SuccessState) {
                if (viewModel.moviesPage == 1) viewModel.movieItems.clear()
                viewModel.movieItems.addAll(value.data)
                viewModel.moviesPage++
                viewModel.moviesHasMore = value.data.isNotEmpty()
                viewModel.moviesRequestFlow.value = SuccessState(ArrayList(viewModel.movieItems), null)
            } else {
                viewModel.moviesRequestFlow.value = value
            }
            else -> if (value is SuccessState) {
                if (viewModel.tvShowsPage == 1) viewModel.tvShowItems.clear()
                viewModel.tvShowItems.addAll(value.data)
                viewModel.tvShowsPage++
                viewModel.tvShowsHasMore = value.data.isNotEmpty()
                viewModel.tvShowsRequestFlow.value = SuccessState(ArrayList(viewModel.tvShowItems), null)
            } else {
                viewModel.tvShowsRequestFlow.value = value
            }
        }
    }
}
