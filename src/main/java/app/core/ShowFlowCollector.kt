/*
 * Flow collectors that push loaded data onward. IndexedValueCollector forwards each value into a
 * channel, paired with its index. ShowFlowCollector mirrors each show-details resource into the
 * view model; on success with seasons it publishes them and starts loading the first season.
 * PlayerFlowCollector finds the episode after the current one in a loaded season and prepares the
 * player activity to offer it.
 */
package app.core

import android.view.View
import androidx.lifecycle.viewModelScope
import com.braredor.tv.data.model.SeasonResponse
import com.braredor.tv.data.model.TvShowDetailsResponse
import com.braredor.tv.ui.details.DetailsViewModel
import com.braredor.tv.ui.player.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

// Sends each value tagged with its source index, then yields
class IndexedValueCollector(private val resultChannel: SendChannel<IndexedValue<Any?>>, private val index: Int)
	: FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		resultChannel.send(IndexedValue(index, value))
		// Yielding after each send lets other coroutines run between emissions.
		yield()
	}
}

class ShowFlowCollector(private val viewModelRef: DetailsViewModel, private val showId: Int)
	: FlowCollector<Resource<TvShowDetailsResponse>?> {
	override suspend fun emit(value: Resource<TvShowDetailsResponse>?) {
		// Every emission, including null and non-success states, is written to uiState before the
		// success check.
		viewModelRef.uiState.value = value
		if (value is SuccessState) {
			value.data?.seasons?.let { seasons ->
				viewModelRef.seasonsState.value = SuccessState(seasons, null)
				if (seasons.isNotEmpty()) {
					val seasonNumber = seasons.first().seasonNumber
					// The season load runs in its own coroutine in viewModelScope, so emit returns
					// without waiting for it.
					viewModelRef.viewModelScope.launch {
						viewModelRef.loadSeason(showId, seasonNumber)
					}
				}
			}
		}
	}
}

class PlayerFlowCollector(
	private val activityRef: PlayerActivity,
	private val currentEp: Int) : FlowCollector<Resource<SeasonResponse>?> {
	override suspend fun emit(value: Resource<SeasonResponse>?) {
		if (value is SuccessState) {
			value.data?.let { seasonData ->
				val episodes = seasonData.episodes ?: emptyList()
				val idx = episodes.indexOfFirst { it.episodeNumber == currentEp }
				// The current episode must be found and must not be the last one. For episodes 1,
				// 2, 3 with currentEp 2, idx is 1 and episode 3 becomes next; with currentEp 3,
				// idx is 2, which equals size minus 1, so nothing is set.
				if (idx != -1 && idx < episodes.size - 1) {
					val next = episodes[idx + 1]
					activityRef.nextEpisodeNumber = next.episodeNumber
					activityRef.nextEpisodeTitle = next.name
					activityRef.autoPlayNext = true
					// The next-episode fields are set first so the manual next button, shown on the
					// main thread, plays the right episode.
					withContext(Dispatchers.Main) {
						// The visibility change is switched to the main thread because views must
						// be touched there.
						activityRef.nextEpisodeButton?.visibility = View.VISIBLE
					}
				}
			}
		}
	}
}
