package app.core

import com.braredor.tv.ui.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * View-model loads, by [kind]: 9 runs the TMDB multi search for [arg] into
 * SearchViewModel.searchState.
 */
class InstallCoroutine(
    @JvmField val owner: Any,
    @JvmField val arg: String?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            9 -> {
                val viewModel = owner as SearchViewModel
                viewModel.repository.searchMulti(arg!!).collect { viewModel.searchState.value = it }
            }
        }
    }
}
