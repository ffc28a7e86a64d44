package app.core

import com.braredor.tv.ui.movies.MoviesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects one MoviesViewModel state into [fragment]: kind 0 the hero movies, any other kind the
 * provider sections.
 */
class SectionCollector(
    @JvmField val fragment: MoviesFragment,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        val state = if (kind == 0) viewModel.popularMovies else viewModel.weeklyPopularMovies
        state.collect(MoviesStateCollector(fragment, kind))
    }
}
