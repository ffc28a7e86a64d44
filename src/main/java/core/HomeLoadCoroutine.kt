package core

import app.core.ErrorState
import app.core.SuccessState
import com.braredor.tv.ui.home.HomeViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Loads one home row into its HomeViewModel state, chosen by [tag]: 0 continue watching (follows
 * the current profile's saved items), 1–3 popular / top rated / now playing movies, 4 trending
 * movies of the week, 5–7 popular / top rated / on the air TV, 8 trending TV of the week, 9 the
 * featured titles of the day.
 */
class HomeLoadCoroutine(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val tag: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        when (tag) {
            0 -> try {
                viewModel.continueWatchingRepository.getContinueWatchingForCurrentProfile()
                    .collect { viewModel.continueWatchingState.value = SuccessState(it, null) }
            } catch (e: IllegalStateException) {
                // A load cancelled for the next one (each resume loads the row again) is no error.
                if (e is CancellationException) throw e
                viewModel.continueWatchingState.value = ErrorState(e.message ?: "")
            }
            1 -> repository.getPopularMovies().collect(viewModel.popularMoviesState as MutableStateFlow<Any?>)
            2 -> repository.getTopRatedMovies().collect(viewModel.topRatedMoviesState as MutableStateFlow<Any?>)
            3 -> repository.getNowPlayingMovies().collect(viewModel.nowPlayingMoviesState as MutableStateFlow<Any?>)
            4 -> repository.getTrendingThisWeek()
                .map { state -> if (state is SuccessState) SuccessState(state.data.filter { it.isMovie() }, null) else state }
                .collect(viewModel.trendingMoviesWeekState as MutableStateFlow<Any?>)
            5 -> repository.getPopularTvShows().collect(viewModel.popularTvShowsState as MutableStateFlow<Any?>)
            6 -> repository.getTopRatedTvShows().collect(viewModel.topRatedTvShowsState as MutableStateFlow<Any?>)
            7 -> repository.getOnTheAirTvShows().collect(viewModel.onTheAirTvShowsState as MutableStateFlow<Any?>)
            8 -> repository.getTrendingThisWeek()
                .map { state -> if (state is SuccessState) SuccessState(state.data.filter { it.isTvShow() }.map { it.toTvShow() }, null) else state }
                .collect(viewModel.trendingTvShowsWeekState as MutableStateFlow<Any?>)
            else -> repository.getTrendingToday().collect(viewModel.featuredState as MutableStateFlow<Any?>)
        }
    }
}
