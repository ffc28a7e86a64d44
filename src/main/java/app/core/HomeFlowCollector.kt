package app.core

import com.braredor.tv.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Each caseId drives one row flow. The row names do not follow caseId order: 0 reads the tenth
 * row, 1 the ninth, and any value above 8 reads the eighth.
 */
class HomeFlowCollector(@JvmField val fragment: HomeFragment, @JvmField val caseId: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectRows()

    /**
     * collect suspends for as long as the flow runs, so each row needs its own coroutine.
     */
    suspend fun collectRows() {
        when (this.caseId) {
            0 -> fragment.viewModel.continueWatchingFlow.collect(HomeRowCollector(fragment, 1))
            1 -> fragment.viewModel.featuredFlow.collect(HomeRowCollector(fragment, 0))
            2 -> fragment.viewModel.popularMoviesFlow.collect(HomeRowCollector(fragment, 2))
            3 -> fragment.viewModel.topRatedMoviesFlow.collect(HomeRowCollector(fragment, 3))
            4 -> fragment.viewModel.nowPlayingMoviesFlow.collect(HomeRowCollector(fragment, 4))
            5 -> fragment.viewModel.trendingMoviesWeekFlow.collect(HomeRowCollector(fragment, 5))
            6 -> fragment.viewModel.popularTvShowsFlow.collect(HomeRowCollector(fragment, 6))
            7 -> fragment.viewModel.topRatedTvShowsFlow.collect(HomeRowCollector(fragment, 7))
            8 -> fragment.viewModel.onTheAirTvShowsFlow.collect(HomeRowCollector(fragment, 8))
            else -> fragment.viewModel.trendingTvShowsWeekFlow.collect(HomeRowCollector(fragment, 9))
        }
    }
}
