package app.core

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.braredor.tv.ui.player.PlayerActivity

/** Player events of [PlayerActivity]: the track labels follow the tracks, the end is saved as watched. */
class PlayerEventListener(private val activity: PlayerActivity) : Player.Listener {

    override fun onTracksChanged(tracks: Tracks) {
        activity.updateTrackLabels(tracks)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            activity.saveProgress(true)
        }
    }
}
