package app.core

import com.braredor.tv.ui.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one SeriesViewModel state: kind 0 the hero shows (this week's trending titles that are TV
 * shows), any other kind the streaming providers' show top lists.
 */
class ViewModelCollector(
    @JvmField val viewModel: SeriesViewModel,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            viewModel.mediaRepository.getTrendingThisWeek().collect { state ->
                viewModel._popularShows.value =
                    if (state is SuccessState) SuccessState(state.data.filter { it.isTvShow() }, state.message) else state
            }
        } else {
            viewModel.streamingTopListsRepository.getStreamingTopLists("SHOW").collect { state ->
                viewModel._trendingShows.value = state
            }
        }
    }
}
