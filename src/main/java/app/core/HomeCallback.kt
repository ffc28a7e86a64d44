/*
 * Turns a click on a home-screen item into playback, navigation or removal, choosing by the kind
 * fixed at construction. Resume and remove run in the fragment's lifecycleScope, so they are
 * cancelled when the fragment's lifecycle ends. Resume looks up a stream URL and falls back to the
 * details screen when there is none. In the default branch, an item that is neither a Movie nor a
 * TvShow does nothing.
 */
package app.core

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.braredor.tv.data.database.ContinueWatchingEntity
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.ui.home.HomeFragment
import com.braredor.tv.ui.player.PlayerActivity
import kotlinx.coroutines.launch

/**
 * Clicks of the home rows: kind 1 resumes a continue-watching entry, 5 removes it, 8 opens a media
 * item, every other kind opens the movie or show of its row.
 */
class HomeCallback(
    @JvmField val fragment: HomeFragment,
    @JvmField val kind: Int,
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (kind) {
            // Launched because resume suspends on the network lookup. The click handler itself
            // returns at once.
            1 -> fragment.lifecycleScope.launch { resume(item as ContinueWatchingEntity) }
            // Removes the entry by its id through the repository. The row changes only if the
            // shown list is later refreshed from that data.
            5 -> fragment.lifecycleScope.launch {
                fragment.viewModel.continueWatchingRepository.removeContinueWatchingItemById((item as ContinueWatchingEntity).id)
            }
            8 -> fragment.onMediaItemSelected(item as MediaItem)
            else -> when (item) {
                is Movie -> fragment.openDetails(item.id, MediaItem.MEDIA_TYPE_MOVIE)
                is TvShow -> fragment.openDetails(item.id, MediaItem.MEDIA_TYPE_TV)
            }
        }
    }

    /** Plays a continue-watching entry from where it stopped; without a stream, opens its details. */
    private suspend fun resume(entry: ContinueWatchingEntity) {
        // Any exception from the lookup becomes null, so a network error and a missing working URL
        // both take the details fallback.
        val url = try {
            fragment.vixSrcRepository.getStreamUrl(entry.tmdbId, entry.mediaType, entry.season, entry.episode).workingUrl
        } catch (e: Exception) {
            null
        }
        // Either failure case lands here: the user still reaches the title through its details
        // screen instead of getting no response.
        if (url == null) {
            fragment.openDetails(entry.tmdbId, entry.mediaType)
            return
        }
        // progressSeconds times 1000L gives milliseconds as a Long. For example, 95 seconds
        // becomes 95000.
        val intent = Intent(fragment.requireContext(), PlayerActivity::class.java)
            .putExtra("video_url", url)
            .putExtra("title", entry.mediaTitle)
            .putExtra("tmdb_id", entry.tmdbId)
            .putExtra("media_type", entry.mediaType)
            .putExtra("seek_to_position", entry.progressSeconds * 1000L)
            .putExtra("episode_title", entry.episodeTitle)
            .putExtra("media_poster_url", entry.mediaPosterUrl)
        // Season and episode are added only when present, so a movie entry carries neither extra.
        entry.season?.let { intent.putExtra("season", it) }
        entry.episode?.let { intent.putExtra("episode", it) }
        fragment.startActivity(intent)
    }
}
