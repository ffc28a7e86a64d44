package app.core

import com.braredor.tv.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Each caseId drives one row flow: 0 continue watching (row 1), 1 the featured list (row 0), 2 to 8
 * the row of the same number, and any other value the weekly trending TV row (row 9).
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
