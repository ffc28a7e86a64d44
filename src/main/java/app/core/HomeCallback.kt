package app.core

import androidx.lifecycle.lifecycleScope
import com.braredor.tv.data.database.ContinueWatchingEntity
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.ui.home.HomeFragment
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
            1 -> fragment.resumePlayback(item as ContinueWatchingEntity)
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
}
