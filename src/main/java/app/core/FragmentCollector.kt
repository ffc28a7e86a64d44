package app.core

import com.braredor.tv.ui.series.SeriesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Collects one SeriesViewModel state into [fragment]: kind 0 the hero shows, any other kind the
 * provider rows.
 */
class FragmentCollector(
    @JvmField val fragment: SeriesFragment,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        val state = if (kind == 0) viewModel.popularShows else viewModel.trendingShows
        state.collect(SeriesStateCollector(fragment, kind))
    }
}
