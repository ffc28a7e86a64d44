/*
 * Runs PlayerActivity jobs and reads and writes the activity's fields directly. Kind 0 makes sure
 * a device id exists before asking the auth repository for a play session. It then either shows a
 * non-cancelable dialog, or builds the ExoPlayer, attaches it to the view and starts a heartbeat
 * job on the IO dispatcher. Kind 2 fetches a stream URL and passes it to NextEpisodeLoader on
 * Dispatchers.Main.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.braredor.tv.ui.player.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Coroutines of [PlayerActivity], selected by [kind]:
 *  0 — start a play session and set up the player, or warn when too many sessions are open;
 *  1 — end the play session;
 *  2 — resolve the next episode's stream URL and continue on the main thread;
 *  3 — save the final progress;
 *  otherwise — report that another device ended the session and close the player.
 */
class PlayerSetupCoroutine(
    @JvmField val activity: PlayerActivity,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every kind other than 0 to 3 takes the else branch.
        when (kind) {
            0 -> setUpPlayer()
            1 -> activity.authRepository.endPlaySession()
            2 -> loadNextEpisode()
            3 -> activity.saveFinalProgress()
            else -> {
                activity.showMessage("Sessione terminata da un altro dispositivo")
                // If the scope is cancelled during this delay, finish is not reached.
                delay(2000L)
                activity.finish()
            }
        }
    }

    private suspend fun setUpPlayer() {
        val prefs = activity.sessionManager.prefs
        // The id is created only when missing; apply updates the in-memory preferences at once and
        // writes to disk in the background.
        if (prefs.getString("device_id", null) == null) {
            val newUuid = UUID.randomUUID().toString()
            prefs.edit().putString("device_id", newUuid).apply()
        }
        val result = activity.authRepository.startPlaySession()
        // Only this error code shows the dialog; any other result, including other errors, goes on
        // to player setup.
        if (result is ErrorState && result.code == "too_many_sessions") {
            // Tier defaults to 1 when unset; tier 2 or above shows a limit of 4, otherwise 2, so
            // tier 1 gives 2.
            val limit = if (activity.sessionManager.prefs.getInt("tier", 1) >= 2) 4 else 2
            AlertDialog.Builder(activity)
                .setTitle("Troppe sessioni attive")
                .setMessage("Hai raggiunto il limite di $limit visioni in contemporanea per il tuo piano. Chiudi la riproduzione su un altro dispositivo e riprova.")
                .setPositiveButton("Ok", DialogClickListener(0, activity))
                .setCancelable(false)
                .show()
        } else {
            val sessionToken = activity.sessionManager.prefs.getString("session_token", null)
            val trackSelector = DefaultTrackSelector(activity)
            // Lower tiers are capped at 720p.
            if (activity.sessionManager.prefs.getInt("tier", 1) < 2) {
                val parameters = trackSelector.buildUponParameters().setMaxVideoSize(1280, 720).build()
                trackSelector.setParameters(parameters)
            }
            activity.trackSelector = trackSelector
            // Both media source paths below use this factory, so every stream gets the same user
            // agent and redirects between http and https are allowed.
            val factory = DefaultHttpDataSource.Factory()
                .setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36")
                .setAllowCrossProtocolRedirects(true)
            // The !! holds because trackSelector was assigned just above.
            val player = ExoPlayer.Builder(activity).setTrackSelector(activity.trackSelector!!).build()
            activity.binding.playerView.player = player
            val videoUrl = activity.intent.getStringExtra("video_url")
            if (videoUrl != null) {
                // A substring test: any URL containing playlist or .m3u8, such as index.m3u8?x=1,
                // goes to HlsMediaSource, and other URLs are left to DefaultMediaSourceFactory.
                val mediaSource = if (videoUrl.contains("playlist") || videoUrl.contains(".m3u8")) {
                    HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(videoUrl))
                } else {
                    DefaultMediaSourceFactory(activity).setDataSourceFactory(factory).createMediaSource(MediaItem.fromUri(videoUrl))
                }
                // Passing false keeps the current position, so the seekTo below decides where
                // playback starts.
                player.setMediaSource(mediaSource, false)
                player.playWhenReady = activity.playWhenReady
                // A positive seekToPosition wins; for example, seekToPosition 0 and savedPosition
                // 90000 start at 90000 ms.
                val seekPos = if (activity.seekToPosition > 0) activity.seekToPosition else activity.savedPosition
                player.seekTo(activity.mediaItemIndex, seekPos)
                activity.fetchEpisodeDetails()
                val listener = PlayerEventListener(activity)
                player.addListener(listener)
                player.prepare()
                // Without video_url the player is built and attached to the view, but it is never
                // prepared or stored here.
                activity.exoPlayer = player
            }
            // The earlier job is cancelled first, so a repeated setup does not leave an old
            // heartbeat running; the heartbeat starts even with no URL.
            activity.progressJob?.cancel()
            val scope = activity.scope
            val job = scope.launch(Dispatchers.IO, block = PlaybackHeartbeat(activity))
            activity.progressJob = job
        }
    }

    /**
     * Loads the next episode stream URL and switches the player to it; on any failure the
     * fallback coroutine runs on the main thread instead.
     */
    private suspend fun loadNextEpisode() {
        try {
            // An exception from this lookup or from NextEpisodeLoader on the main thread is caught
            // below.
            val result = activity.vixSrcRepository.getStreamUrl(activity.tmdbId, "tv", activity.season, activity.nextEpisodeNumber)
            val url = result.workingUrl
            withContext(Dispatchers.Main) { NextEpisodeLoader(url, activity, null).invokeSuspend(Unit) }
        } catch (e: Exception) {
            // The error coroutine, given kind 2, also runs on the main thread.
            withContext(Dispatchers.Main, NextEpisodeErrorCoroutine(activity, 2))
        }
    }
}
