package app.core

import com.braredor.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread coroutine of [PlayerActivity]; kind 2: the next episode could not be loaded, so
 * the viewer is told and another attempt may start.
 */
class NextEpisodeErrorCoroutine(
    @JvmField val activity: PlayerActivity,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showMessage("Error loading next episode")
        activity.nextEpisodeLoading = false
    }
}
