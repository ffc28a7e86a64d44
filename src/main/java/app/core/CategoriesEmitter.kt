package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braredor.tv.ui.categories.CategoriesFragment
import core.ContentType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders one CategoriesViewModel state, by [index]: 0 movies, 1 TV shows (each only while its
 * type is shown), 2 and 3 the chosen genres, 4 the content type, 5 and 6 the genre lists.
 */
class CategoriesEmitter(
    private val fragment: CategoriesFragment,
    private val index: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val viewModel = fragment.getViewModel()
        val type = viewModel.contentTypeState.value
        when (index) {
            0 -> if (type == ContentType.MOVIES) render(value)
            1 -> if (type == ContentType.TV_SHOWS) render(value)
            2, 3 -> fragment.updateCategoryLabel()
            // A tab switch shows the list already loaded for the new type.
            4 -> render(if (value == ContentType.MOVIES) viewModel.moviesState.value else viewModel.tvShowsState.value)
            // The genre lists are read by the genre sheet, which loads its own.
            else -> Unit
        }
    }

    private fun render(state: Any?) {
        val binding = fragment.binding
        val loading = binding.loadingIndicator
        val empty = binding.emptyState
        val recycler = binding.contentRecycler as RecyclerView
        when (state) {
            is LoadingState<*> -> {
                loading.visibility = View.VISIBLE
                empty.visibility = View.GONE
            }
            is SuccessState<*> -> {
                val items = state.data as List<Any>
                loading.visibility = View.GONE
                fragment.contentAdapter.submitList(items)
                empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                recycler.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            }
            is ErrorState -> {
                loading.visibility = View.GONE
                // A failed next page keeps the cards already shown.
                if (fragment.contentAdapter.itemCount == 0) {
                    empty.visibility = View.VISIBLE
                }
            }
        }
    }
}
