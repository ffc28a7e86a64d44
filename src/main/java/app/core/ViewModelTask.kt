package app.core

import com.braredor.tv.ui.movies.MoviesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one MoviesViewModel state: kind 0 the hero movies (this week's trending titles that are
 * movies), any other kind the streaming providers' movie top lists.
 */
class ViewModelTask(
    @JvmField val viewModel: MoviesViewModel,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            viewModel.mediaRepository.getTrendingThisWeek().collect { state ->
                viewModel._popularMovies.value =
                    if (state is SuccessState) SuccessState(state.data.filter { it.isMovie() }, state.message) else state
            }
        } else {
            viewModel.streamingTopListsRepository.getStreamingTopLists("MOVIE").collect { state ->
                viewModel._weeklyPopularMovies.value = state
            }
        }
    }
}
