package app.core

import android.util.Log
import com.braredor.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the continue-watching progress in whole seconds. When [completed] is set and the
 * duration is known, the position is saved at 95% of the duration. Failures are logged.
 */
class ProgressSaveCoroutine(
@JvmField val positionMs: Long,
@JvmField val durationMs: Long,
@JvmField val completed: Boolean,
@JvmField val activity: PlayerActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Integer division truncates, so 125999 ms saves as 125 s.
            var saveSeconds = (positionMs / 1000).toInt()
            // A zero or negative duration counts as unknown and is saved as null.
            val durationSeconds = if (durationMs > 0) (durationMs / 1000).toInt() else null
            if (completed && durationSeconds != null) {
                // For example, a 3600 s duration saves as 3420 s.
                saveSeconds = (durationSeconds * 0.95).toInt()
            }
            activity.continueWatchingRepository.saveProgress(activity.tmdbId, activity.mediaType, saveSeconds, durationSeconds, activity.title, activity.episodeTitle, activity.mediaPosterUrl, null, activity.season, activity.episode)
        } catch (e: Exception) {
            // Failures are logged and swallowed, so playback is never interrupted by a failed
            // save.
            Log.e("PlayerActivity", "Error saving continue watching progress", e)
        }
    }
}
