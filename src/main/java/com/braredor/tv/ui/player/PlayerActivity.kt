/*
 * Plays one stream full screen in a Media3 ExoPlayer for a D-pad driven screen. It also offers
 * quality, audio and subtitle pickers, records continue-watching progress and can count down into
 * the next episode. onCreate reads the intent extras and binds the controller views. onStart then
 * either hands setup to PlayerSetupCoroutine (no "url" extra) or builds the player itself from
 * "url", and a 15-second Main-thread loop saves progress and checks whether the countdown is due.
 * The activity's fields are the shared state: exoPlayer and trackSelector exist from playback
 * start until onStop, which first captures position, item index and play state for the next
 * onStart. Next-episode playback needs autoPlayNext and nextEpisodeNumber, set by
 * loadNextEpisodeInfo, and is further gated by the loading, running and dismissed flags.
 */
package com.braredor.tv.ui.player

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import app.core.ActivityPlayerBinding
import app.core.LanguageManager
import app.core.PlayerFlowCollector
import app.core.PlayerSetupCoroutine
import app.core.QualitySelection
import com.braredor.tv.R
import com.braredor.tv.data.repository.AuthRepository
import com.braredor.tv.data.repository.ContinueWatchingRepository
import com.braredor.tv.data.repository.MediaRepository
import com.braredor.tv.data.repository.VixSrcRepository
import com.braredor.tv.service.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@AndroidEntryPoint
@UnstableApi
class PlayerActivity : Hilt_PlayerActivity() {

    /**
     * Assigned in onCreate; being lateinit, any access before onCreate throws.
     */
    lateinit var binding: ActivityPlayerBinding
    /**
     * Non-null only from the player build in onStart until onStop nulls it, so every reader
     * null-checks it first.
     */
    @JvmField var exoPlayer: ExoPlayer? = null
    /**
     * The selector handed to the ExoPlayer builder; the three track dialogs change playback only
     * by replacing its parameters.
     */
    @JvmField var trackSelector: DefaultTrackSelector? = null
    /**
     * These three are captured in onStop and applied by the next onStart's player build. A
     * savedPosition of 0 means nothing was captured, so the intent's seekToPosition is used
     * instead.
     */
    @JvmField var playWhenReady = true
    @JvmField var mediaItemIndex = 0
    @JvmField var savedPosition = 0L
    private var qualityActive = false
    /**
     * The 15-second save loop for the "url" path; cancelled first thing in onStop.
     */
    @JvmField var progressJob: Job? = null

    // Intent data
    @JvmField var tmdbId: Int = -1
    /**
     * Only "tv" or "series" let loadNextEpisodeInfo probe for a next episode.
     */
    @JvmField var mediaType: String = "movie"
    /**
     * Null when the intent lacks the extra (read as -1). The next-episode lookups return early
     * unless both season and episode are set.
     */
    @JvmField var season: Int? = null
    @JvmField var episode: Int? = null
    @JvmField var title: String = ""
    @JvmField var episodeTitle: String? = null
    @JvmField var mediaPosterUrl: String? = null
    /**
     * Resume point in milliseconds from the intent, used only while savedPosition is still 0.
     */
    @JvmField var seekToPosition: Long = 0

    /**
     * Set together on Main by loadNextEpisodeInfo once a stream for the following episode is
     * found; both must be set for playNextEpisode to act.
     */
    @JvmField var autoPlayNext = false
    @JvmField var nextEpisodeNumber: Int? = null
    @JvmField var nextEpisodeTitle: String? = null
    /**
     * True while a next-episode setup is in flight; checkNextEpisode and playNextEpisode both
     * return early while it is set.
     */
    @JvmField var nextEpisodeLoading = false
    @JvmField var nextEpisodeButton: ImageButton? = null
    @JvmField var nextEpisodeOverlay: View? = null
    private var nextEpisodeName: TextView? = null
    @JvmField var nextEpisodeCountdown: TextView? = null
    private var playNextButton: Button? = null
    private var cancelNextButton: Button? = null
    /**
     * The 20-second timer from startNextEpisodeCountdown; cancelled on dismiss and in onDestroy.
     */
    @JvmField var countdownTimer: CountDownTimer? = null
    /**
     * countdownRunning prevents a second timer from the repeated 15-second checks.
     * nextEpisodeDismissed keeps the overlay from coming back after Cancel.
     */
    @JvmField var countdownRunning = false
    @JvmField var nextEpisodeDismissed = false
    private val retryLimit = 10
    private val nextEpisodeThresholdMs = 30_000L // Show overlay 30 seconds before end

    /**
     * Save loop for the startFromDetails path, kept apart from progressJob and cancelled in onStop
     * and onDestroy.
     */
    private var saveJob: Job? = null
    /**
     * Coroutines launched here without their own dispatcher run on the main thread, where the
     * player and the views are touched.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Main)

    private var qualityToggle: ImageButton? = null
    private var audioToggle: ImageButton? = null
    private var subtitlesToggle: ImageButton? = null

    private var qualityLabel: TextView? = null
    private var audioLabel: TextView? = null
    private var subtitlesLabel: TextView? = null

    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var vixSrcRepository: VixSrcRepository
    @Inject lateinit var continueWatchingRepository: ContinueWatchingRepository
    @Inject lateinit var mediaRepository: MediaRepository

    // Wrap the base context with the app's language settings
    override fun attachBaseContext(newBase: Context?) {
        val base = newBase ?: return
        super.attachBaseContext(LanguageManager(base).wrapContext(base))
    }

    /**
     * Intercepts left/right before the focused view sees them, so the controller buttons are
     * navigated by focus rather than seeking playback.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                val focused = currentFocus
                // If a button or non-progress view is focused, handle D-pad manually for navigation
                if (focused != null && focused.id != R.id.exo_progress) {
                    val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) View.FOCUS_LEFT else View.FOCUS_RIGHT
                    val nextView = focused.focusSearch(direction)
                    // focusSearch returns null at the row's edge. The event is still consumed
                    // below, so focus just stays put.
                    if (nextView != null && nextView != focused) {
                        nextView.requestFocus()
                    }
                    // Consuming the event keeps it from reaching onKeyDown, whose left/right
                    // branches would otherwise seek by 10 seconds.
                    return true
                }
                // Progress bar or no focus — let default handling do seeking
            }
        }
        // With the progress bar focused, that view receives the key first; onKeyDown sees it only
        // if no view consumes it.
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get intent data
        tmdbId = intent.getIntExtra("tmdb_id", -1)
        // Absent extras fall back: "movie" for the type, "Video" for the title, and null for
        // season and episode. For example, a movie intent without "season" yields season = null.
        mediaType = intent.getStringExtra("media_type") ?: "movie"
        season = intent.getIntExtra("season", -1).takeIf { it != -1 }
        episode = intent.getIntExtra("episode", -1).takeIf { it != -1 }
        title = intent.getStringExtra("title") ?: "Video"
        episodeTitle = intent.getStringExtra("episode_title")
        mediaPosterUrl = intent.getStringExtra("media_poster_url")
        // Resume position
        seekToPosition = intent.getLongExtra("seek_to_position", 0L)

        // Fullscreen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Lets content draw behind the system bars, so the video fills the whole screen once the
        // bars are hidden below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Hide the system bars
        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        insetsController.hide(
            WindowInsetsCompat.Type.navigationBars() or
            WindowInsetsCompat.Type.systemBars()
        )
        // A swipe shows the bars only temporarily; they hide again on their own.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Every time the controller appears, focus starts on the back button, so D-pad navigation
        // in dispatchKeyEvent begins from a known view.
        binding.playerView.setControllerVisibilityListener(
            androidx.media3.ui.PlayerView.ControllerVisibilityListener { visibility ->
                if (visibility == View.VISIBLE) {
                    // When controller shows, focus the back button for keyboard sync
                    binding.playerView.findViewById<View>(R.id.exo_back)?.requestFocus()
                }
            }
        )

        // The controller hides after 3 seconds without input.
        binding.playerView.controllerShowTimeoutMs = 3000
        binding.playerView.useController = true

        // Wire back button to finish the activity
        val exoBack = binding.playerView.findViewById<android.view.View>(R.id.exo_back)
        // findViewById returns null when the controller layout has no such id, so each lookup here
        // is null-tolerant.
        if (exoBack != null) {
            exoBack.setOnClickListener {
                finish()
            }
        }

        // Wire custom track selection buttons
        qualityToggle = binding.playerView.findViewById(R.id.player_quality_toggle)
        // All of these views live inside the PlayerView's controller layout, hence the lookups on
        // playerView rather than on the activity.
        audioToggle = binding.playerView.findViewById(R.id.player_audio_toggle)
        subtitlesToggle = binding.playerView.findViewById(R.id.player_subtitles_toggle)

        qualityLabel = binding.playerView.findViewById(R.id.player_quality_label)
        audioLabel = binding.playerView.findViewById(R.id.player_audio_label)
        subtitlesLabel = binding.playerView.findViewById(R.id.player_subtitles_label)
        
        nextEpisodeButton = binding.playerView.findViewById(R.id.player_next_episode_manual)
        nextEpisodeOverlay = binding.playerView.findViewById(R.id.next_episode_overlay)
        nextEpisodeName = binding.playerView.findViewById(R.id.next_episode_name)
        nextEpisodeCountdown = binding.playerView.findViewById(R.id.next_episode_countdown)
        playNextButton = binding.playerView.findViewById(R.id.btn_play_next)
        cancelNextButton = binding.playerView.findViewById(R.id.btn_cancel_next)

        // Quality selection is only offered from tier 2 upwards
        val sessionTier = sessionManager.prefs.getInt("tier", 1)
        // The tier comes from SessionManager's preferences and defaults to 1 when absent. Below 2,
        // both the quality button and its label are removed from the layout.
        if (sessionTier >= 2) {
            qualityToggle?.setOnClickListener { showQualityDialog() }
        } else {
            qualityToggle?.visibility = View.GONE
            qualityLabel?.visibility = View.GONE
        }
        audioToggle?.setOnClickListener { showAudioDialog() }
        subtitlesToggle?.setOnClickListener { showSubtitleDialog() }
        
        // The manual button and the overlay's play button share one path; playNextEpisode's guards
        // decide whether anything happens.
        nextEpisodeButton?.setOnClickListener { playNextEpisode() }
        playNextButton?.setOnClickListener { playNextEpisode() }
        // Cancel only dismisses; it never starts the next episode.
        cancelNextButton?.setOnClickListener { dismissNextEpisodeOverlay() }
        refreshTrackLabels()

        // Read again with the same fallback as title, for the controller's title text.
        val displayTitle = intent.getStringExtra("title") ?: "Video"
        binding.playerView.findViewById<android.widget.TextView>(R.id.player_title)?.text = displayTitle
    }

    override fun onStart() {
        super.onStart()
        // Started with video_url (from Details or the previous episode): startFromDetails builds
        // the player.
        if (intent.getStringExtra("url") == null) scope.launch { startFromDetails() }
        // When "url" is absent this launch returns at once, so exactly one of the two paths builds
        // a player on each onStart.
        scope.launch {
            val streamUrl = intent.getStringExtra("url") ?: return@launch
            // A new selector and player are built on every onStart, because onStop releases and
            // drops the previous ones.
            val selector = DefaultTrackSelector(this@PlayerActivity)
            trackSelector = selector
            val player = ExoPlayer.Builder(this@PlayerActivity).setTrackSelector(selector).build()
            exoPlayer = player
            binding.playerView.player = player
            player.addListener(object : Player.Listener {
                // Keeps the three button labels in step whenever the available or selected tracks
                // change, including after a dialog choice.
                override fun onTracksChanged(tracks: Tracks) {
                    updateTrackLabels(tracks)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Reaching the end saves with completed = true, which bypasses saveProgress's
                    // 30-second minimum.
                    if (playbackState == Player.STATE_ENDED) {
                        saveProgress(true)
                    }
                }
            })
            player.setMediaItem(MediaItem.fromUri(streamUrl))
            // For example, with seekToPosition = 120000 a first start seeks to 120000. After an
            // onStop at 300000, the restart seeks to 300000 instead.
            player.seekTo(mediaItemIndex, if (savedPosition > 0L) savedPosition else seekToPosition)
            player.playWhenReady = playWhenReady
            player.prepare()
            // Launched off the main thread. Until it completes, autoPlayNext stays false and
            // checkNextEpisode does nothing.
            loadNextEpisodeInfo()
            // Periodically save progress and check whether the next episode overlay is due
            progressJob = scope.launch {
                // Runs until onStop cancels progressJob. After 15 seconds it saves first and then
                // checks the countdown, so at most one countdown start per 15 seconds of wall
                // time.
                while (true) {
                    delay(15_000L)
                    saveProgress(false)
                    checkNextEpisode()
                }
            }
        }
    }

    /**
     * Started with extra "video_url": PlayerSetupCoroutine opens the play session and
     * builds the player (tier cap, HLS source, resume point, heartbeat); progress is then saved and
     * the next episode checked every 15 s, as for "url".
     */
    private suspend fun startFromDetails() {
        // Returns once setup has finished. If that setup left exoPlayer null, no save loop is
        // started.
        PlayerSetupCoroutine(this, 0).invoke(scope)
        if (exoPlayer == null) return
        // The same save-then-check loop as the "url" path, held in saveJob so onStop and onDestroy
        // can cancel it.
        saveJob = scope.launch {
            while (true) {
                delay(15_000L)
                saveProgress(false)
                checkNextEpisode()
            }
        }
    }

    /** Looks up the episode after this one in its season, for the next-episode button and overlay. */
    fun fetchEpisodeDetails() {
        // Returns without lookup unless both season and episode came in the intent.
        val seasonNumber = season ?: return
        val episodeNumber = episode ?: return
        // Collection runs on the IO dispatcher; PlayerFlowCollector receives this activity and the
        // current episode number.
        scope.launch(Dispatchers.IO) {
            mediaRepository.getSeasonDetails(tmdbId, seasonNumber).collect(PlayerFlowCollector(this@PlayerActivity, episodeNumber))
        }
    }

    override fun onPause() {
        super.onPause()
        // Only pauses; the player is kept until onStop so a quick resume continues without
        // rebuilding.
        exoPlayer?.pause()
    }

    override fun onStop() {
        super.onStop()
        // Stops the "url" path's 15-second loop before the player goes away.
        progressJob?.cancel(null)
        sessionManager.prefs.getString("session_token", null)
        // The release request runs as its own coroutine; a failure is only logged, so the rest of
        // onStop still runs.
        scope.launch {
            try {
                authRepository.releaseStreamSession()
            } catch (e: Exception) {
                Log.e("PlayerActivity", "Error releasing stream session", e)
            }
        }
        // Position, item index and play state are read while the player is still alive, for the
        // next onStart to restore.
        val player = exoPlayer
        if (player != null) {
            savedPosition = player.currentPosition
            mediaItemIndex = player.currentMediaItemIndex
            playWhenReady = player.playWhenReady
            // Without a valid id there is nothing to record, so the final save is skipped.
            if (tmdbId != -1) {
                try {
                    // Runs here up to the save's switch to IO, because saveFinalProgress reads
                    // exoPlayer, which is released just below and nulled afterwards. Any exception
                    // is swallowed so that release still happens.
                    scope.launch(start = CoroutineStart.UNDISPATCHED, block = PlayerSetupCoroutine(this, 3))
                } catch (e: Exception) {
                }
            }
            // Released only after the final save has read the position, as the comment above
            // explains.
            player.release()
        }
        saveJob?.cancel(null)
        // Nulled last so saveProgress, checkNextEpisode and the dialogs all return early from now
        // on.
        exoPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        saveJob?.cancel(null)
        // A countdown still running would switch episodes after the user left.
        countdownTimer?.cancel()
    }

    /**
     * Reached for left/right only when dispatchKeyEvent passed the event on and no focused view
     * consumed it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                finish()
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Steps back 10 seconds, floored at 0. For example, at 4000 this seeks to 0.
                exoPlayer?.let { it.seekTo(maxOf(0L, it.currentPosition - 10_000)) }
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Capped at the duration. For example, at 95_000 of 100_000 this seeks to 100_000.
                // While the duration is still unknown, the seek is not capped.
                exoPlayer?.let { it.seekTo(if (it.duration == C.TIME_UNSET) it.currentPosition + 10_000 else minOf(it.duration, it.currentPosition + 10_000)) }
                return true
            }
            // Center or Enter toggles between play and pause.
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                exoPlayer?.let {
                    if (it.isPlaying) it.pause() else it.play()
                }
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Reads the current tracks from the player. When there is no player yet, updateTrackLabels
     * returns without changing a label.
     */
    private fun refreshTrackLabels() {
        updateTrackLabels(exoPlayer?.currentTracks)
    }

    /**
     * Probes only episode + 1 in the same season by asking for its stream; for S2E5 it asks for
     * S2E6. The first episode of the next season is therefore never found here.
     */
    private fun loadNextEpisodeInfo() {
        if (mediaType != "tv" && mediaType != "series") return
        val seasonNumber = season ?: return
        val episodeNumber = episode ?: return
        scope.launch(Dispatchers.IO) {
            try {
                val candidate = episodeNumber + 1
                // The list is empty when workingUrl is null, which leaves autoPlayNext false.
                val streams = listOfNotNull(vixSrcRepository.getStreamUrl(tmdbId, "tv", seasonNumber, candidate).workingUrl)
                if (streams.isNotEmpty()) {
                    // The flags are written on Main, where checkNextEpisode and playNextEpisode
                    // read them.
                    withContext(Dispatchers.Main) {
                        nextEpisodeNumber = candidate
                        autoPlayNext = true
                    }
                }
            } catch (e: Exception) {
                Log.e("PlayerActivity", "Failed to load next episode info", e)
            }
        }
    }

    /**
     * Position and duration are read on the calling thread before switching to IO, since the
     * player is accessed from the application thread. Only the repository call runs on IO.
     */
    fun saveProgress(completed: Boolean) {
        if (tmdbId == -1) return
        val player = exoPlayer ?: return
        val currentPosition = player.currentPosition
        val duration = player.duration
        // Skips the first 30 seconds unless playback completed. For example, at 95500 ms it stores
        // 95 seconds, while at 20000 ms nothing is saved.
        if (completed || currentPosition >= 30_000L) {
            scope.launch(Dispatchers.IO) {
                try {
                    // An unknown or non-positive duration is stored as null instead of a negative
                    // number of seconds. For example, 2400000 ms becomes 2400.
                    val durationSeconds = if (duration > 0L) (duration / 1000).toInt() else null
                    continueWatchingRepository.saveProgress(
                        tmdbId, mediaType, (currentPosition / 1000).toInt(), durationSeconds,
                        title, episodeTitle, mediaPosterUrl, null, season, episode
                    )
                } catch (e: Exception) {
                    Log.e("PlayerActivity", "Error saving continue watching progress", e)
                }
            }
        }
    }

    /**
     * Suspending variant for onStop: the repository call runs in the caller's coroutine, and there
     * is no completed flag, so under 30 seconds nothing is stored.
     */
    suspend fun saveFinalProgress() {
        if (tmdbId == -1) return
        val player = exoPlayer ?: return
        val currentPosition = player.currentPosition
        val duration = player.duration
        if (currentPosition < 30_000L) return
        try {
            val positionSeconds = (currentPosition / 1000).toInt()
            val durationSeconds = if (duration > 0L) (duration / 1000).toInt() else null
            continueWatchingRepository.saveProgress(
                tmdbId, mediaType, positionSeconds, durationSeconds,
                title, episodeTitle, mediaPosterUrl, null, season, episode
            )
        } catch (e: Exception) {
            Log.e("PlayerActivity", "Error saving final continue watching progress", e)
        }
    }
    
    fun playNextEpisode() {
        // The countdown's onFinish, the overlay button and the manual button all land here.
        // nextEpisodeLoading blocks a second fetch while one is in flight. It is reset once the
        // next episode plays in this player and play session, or on failure.
        if (!autoPlayNext || nextEpisodeLoading || nextEpisodeNumber == null) return
        
        // Set before launching so that a second tap or the countdown's onFinish arriving meanwhile
        // returns at the guard above.
        nextEpisodeLoading = true
        // Shown on the main thread before the work moves to IO.
        showMessage("Loading next episode...")
        
        // The setup for the next episode runs on the IO dispatcher.
        scope.launch(Dispatchers.IO) {
            PlayerSetupCoroutine(this@PlayerActivity, 2).invoke(this)
        }
    }

    /**
     * Lists every video track plus "Auto"; a choice replaces the selector's parameters and the
     * player re-selects at once.
     */
    private fun showQualityDialog() {
        val player = exoPlayer ?: return
        val selector = trackSelector ?: return

        val currentTracks = player.currentTracks

        // Used only to decide whether any video track exists at all.
        val allVideoTracks = mutableListOf<Tracks.Group>()
        for (group in currentTracks.groups) {
            if (group.type == C.TRACK_TYPE_VIDEO && group.length > 0) {
                allVideoTracks.add(group)
            }
        }

        if (allVideoTracks.isEmpty()) {
            showMessage("No video tracks available")
            return
        }

        // Build a simple list of quality options
        val qualityItems = mutableListOf<String>()
        val qualityIndicesList = mutableListOf<QualitySelection?>()
        qualityItems.add("Auto")
        // "Auto" is marked by trackIndex -1. The group stored with it is never used, since the -1
        // branch only clears overrides.
        qualityIndicesList.add(QualitySelection(-1, allVideoTracks[0], -1))

        // Labels and selections are appended in lockstep, so the dialog's which index maps
        // directly to the matching QualitySelection.
        for (groupIdx in 0 until currentTracks.groups.size) {
            val group = currentTracks.groups[groupIdx]
            if (group.type == C.TRACK_TYPE_VIDEO) {
                for (trackIdx in 0 until group.length) {
                    val format = group.getTrackFormat(trackIdx)
                    // For example, a 1920x1080 track at 5000000 bit/s reads "1920x1080
                    // (5000kbps)"; without a bitrate it reads just "1920x1080".
                    val label = "${format.width}x${format.height}" +
                        (if (format.bitrate != Format.NO_VALUE) " (${format.bitrate / 1000}kbps)" else "")
                    qualityItems.add(label)
                    qualityIndicesList.add(QualitySelection(groupIdx, group, trackIdx))
                }
            }
        }

        AlertDialog.Builder(ContextThemeWrapper(this, R.style.PlayerDialogTheme))
            .setTitle("Select Quality")
            .setItems(qualityItems.toTypedArray()) { _, which ->
                val selection = qualityIndicesList[which]
                val params = selector.buildUponParameters()
                // Clearing the video overrides hands the choice back to the selector's adaptive
                // selection.
                if (selection?.trackIndex == -1) {
                    // Auto - clear all overrides
                    params.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                } else if (selection != null) {
                    // addOverride replaces any earlier override for the same track group, so
                    // repeated picks do not pile up.
                    params.addOverride(TrackSelectionOverride(selection.group!!.mediaTrackGroup, selection.trackIndex))
                }
                selector.setParameters(params.build())
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Same structure as the quality dialog but with no "Auto" entry, so every row is a concrete
     * audio track override.
     */
    private fun showAudioDialog() {
        val player = exoPlayer ?: return
        val selector = trackSelector ?: return

        val currentTracks = player.currentTracks

        val audioTracks = mutableListOf<Tracks.Group>()
        for (group in currentTracks.groups) {
            if (group.type == C.TRACK_TYPE_AUDIO && group.length > 0) {
                audioTracks.add(group)
            }
        }

        if (audioTracks.isEmpty()) {
            showMessage("No audio tracks available")
            return
        }

        // Built in lockstep, like the quality lists, so which indexes both lists alike.
        val audioLabels = mutableListOf<String>()
        val audioIndices = mutableListOf<QualitySelection?>()

        for (groupIdx in 0 until currentTracks.groups.size) {
            val group = currentTracks.groups[groupIdx]
            if (group.type == C.TRACK_TYPE_AUDIO) {
                for (trackIdx in 0 until group.length) {
                    val format = group.getTrackFormat(trackIdx)
                    val lang = format.language ?: "Unknown"
                    val label = format.label ?: ""
                    // For example, language "en" with label "Stereo" reads "Audio: en (Stereo)";
                    // without a label it reads "Audio: en".
                    val displayName = if (label.isNotEmpty()) "$lang ($label)" else lang
                    audioLabels.add("Audio: $displayName")
                    audioIndices.add(QualitySelection(groupIdx, group, trackIdx))
                }
            }
        }

        AlertDialog.Builder(ContextThemeWrapper(this, R.style.PlayerDialogTheme))
            .setTitle("Select Audio Track")
            .setItems(audioLabels.toTypedArray()) { _, which ->
                val selection = audioIndices[which]
                if (selection != null) {
                    val params = selector.buildUponParameters()
                    params.addOverride(TrackSelectionOverride(selection.group!!.mediaTrackGroup, selection.trackIndex))
                    selector.setParameters(params.build())
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Always offers "None" first. When the stream has no text tracks, "None" is the only row
     * rather than showing a message.
     */
    private fun showSubtitleDialog() {
        val player = exoPlayer ?: return
        val selector = trackSelector ?: return

        val currentTracks = player.currentTracks

        val subtitleTracks = mutableListOf<Tracks.Group>()
        for (group in currentTracks.groups) {
            if (group.type == C.TRACK_TYPE_TEXT && group.length > 0) {
                subtitleTracks.add(group)
            }
        }

        // Index 0 of both lists is "None"; tracks follow in group order.
        val subLabels = mutableListOf<String>()
        val subIndices = mutableListOf<QualitySelection?>()

        // Add "None" option
        subLabels.add("None")
        // Its null group is never dereferenced, because the trackIndex -1 branch is taken before
        // any override is built.
        subIndices.add(QualitySelection(-1, null, -1))

        for (groupIdx in 0 until currentTracks.groups.size) {
            val group = currentTracks.groups[groupIdx]
            if (group.type == C.TRACK_TYPE_TEXT) {
                for (trackIdx in 0 until group.length) {
                    val format = group.getTrackFormat(trackIdx)
                    val lang = format.language ?: "Unknown"
                    val label = format.label ?: ""
                    val displayName = if (label.isNotEmpty()) "$lang ($label)" else lang
                    subLabels.add("Subtitle: $displayName")
                    subIndices.add(QualitySelection(groupIdx, group, trackIdx))
                }
            }
        }

        AlertDialog.Builder(ContextThemeWrapper(this, R.style.PlayerDialogTheme))
            .setTitle("Select Subtitles")
            .setItems(subLabels.toTypedArray()) { _, which ->
                val selection = subIndices[which]
                val params = selector.buildUponParameters()
                if (selection?.trackIndex == -1) {
                    // "None" selected - disable all subtitle tracks
                    for (group in player.currentTracks.groups) {
                        if (group.type == C.TRACK_TYPE_TEXT) {
                            params.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                            break
                        }
                    }
                } else if (selection != null) {
                    // Clear "disable all" and add specific override
                    params.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                    // Added after re-enabling text, so a previous "None" does not hide the chosen
                    // subtitle.
                    params.addOverride(TrackSelectionOverride(selection.group!!.mediaTrackGroup, selection.trackIndex))
                }
                // One build applies both the enable flag and the override together.
                selector.setParameters(params.build())
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * Every condition must pass: a next episode known, no countdown or load in progress, not
     * dismissed and a live player.
     */
    private fun checkNextEpisode() {
        if (!autoPlayNext || countdownRunning || nextEpisodeLoading || nextEpisodeDismissed || exoPlayer == null) return
        
        val duration = exoPlayer!!.duration
        val currentPosition = exoPlayer!!.currentPosition
        
        // Starts when 30 seconds or less remain. For example, with duration 2400000 and position
        // 2375000 the remaining 25000 qualifies. An unset duration is negative and never passes
        // duration > 0.
        if (duration > 0 && duration - currentPosition <= nextEpisodeThresholdMs) {
            // Trigger countdown overlay
            scope.launch(Dispatchers.Main) {
                startNextEpisodeCountdown()
            }
        }
    }

    /**
     * Shows a centered toast-like label over the whole activity for 2 seconds. Messages posted
     * close together are stacked at the same spot.
     */
    fun showMessage(message: String) {
        val messageView = TextView(this).apply {
            text = message
            textSize = 16f
            setTextColor(Color.WHITE)
            // Padding is in raw pixels, and the background is semi-transparent black.
            setPadding(32, 16, 32, 16)
            setBackgroundColor(Color.parseColor("#88000000"))
            gravity = Gravity.CENTER
        }
        
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        
        // Added to the root layout rather than the controller, so it stays visible while the
        // controller is hidden.
        binding.root.addView(messageView, params)
        
        // Auto-remove after 2 seconds
        messageView.postDelayed({ binding.root.removeView(messageView) }, 2000)
    }

    /**
     * Each of the three labels shows the first selected track of its type, or the type's fallback
     * string when none is selected.
     */
    fun updateTrackLabels(tracks: Tracks?) {
        if (tracks == null) return

        var activeQuality = getString(R.string.quality_auto)
        // The label lets the break leave both loops at once, once the first selected video track
        // is found.
        videoGroups@ for (group in tracks.groups) {
            if (group.type == C.TRACK_TYPE_VIDEO) {
                for (index in 0 until group.length) {
                    if (group.isTrackSelected(index)) {
                        val format = group.getTrackFormat(index)
                        // Prefers height, then bitrate, then the format label. For example, a
                        // 720-pixel-high track reads "720p", and a track without height but
                        // 2500000 bit/s reads "2500kbps".
                        activeQuality = when {
                            format.height > 0 -> "${format.height}p"
                            format.bitrate != Format.NO_VALUE -> "${format.bitrate / 1000}kbps"
                            !format.label.isNullOrBlank() -> format.label!!
                            else -> getString(R.string.quality_auto)
                        }
                        break@videoGroups
                    }
                }
            }
        }
        qualityLabel?.text = activeQuality
        qualityToggle?.isSelected = qualityActive

        var activeAudio = getString(R.string.audio_track)
        // Counts tracks over every audio group, including groups with nothing selected.
        var audioTrackCount = 0
        audioGroups@ for (group in tracks.groups) {
            if (group.type == C.TRACK_TYPE_AUDIO) {
                audioTrackCount += group.length
                for (index in 0 until group.length) {
                    if (group.isTrackSelected(index)) {
                        val format = group.getTrackFormat(index)
                        activeAudio = when {
                            !format.label.isNullOrBlank() -> format.label!!
                            else -> languageDisplayName(format.language) ?: getString(R.string.audio_track)
                        }
                        break@audioGroups
                    }
                }
            }
        }
        audioLabel?.text = activeAudio
        // Highlighted only when there is a choice: with two one-track groups the count is 2 and
        // the button is selected, while with a single track it is not.
        audioToggle?.isSelected = audioTrackCount > 1

        var activeSubtitle = getString(R.string.subtitles_none)
        // Set once any text track is selected, which highlights the subtitles button.
        var subtitlesSelected = false
        textGroups@ for (group in tracks.groups) {
            if (group.type == C.TRACK_TYPE_TEXT) {
                for (index in 0 until group.length) {
                    if (group.isTrackSelected(index)) {
                        subtitlesSelected = true
                        val format = group.getTrackFormat(index)
                        activeSubtitle = when {
                            !format.label.isNullOrBlank() -> format.label!!
                            else -> languageDisplayName(format.language) ?: getString(R.string.subtitles)
                        }
                        break@textGroups
                    }
                }
            }
        }
        subtitlesLabel?.text = activeSubtitle
        subtitlesToggle?.isSelected = subtitlesSelected
    }

    /** Converts a language code to a readable name, falling back to the upper-cased code. */
    private fun languageDisplayName(language: String?): String? {
        // Null lets callers fall back to their own string resource.
        if (language.isNullOrBlank()) return null
        return try {
            // For example, "en" under an English default locale gives "English". A tag whose
            // display name comes back blank falls back to the upper-cased code.
            val locale = Locale.forLanguageTag(language)
            val display = locale.getDisplayLanguage(Locale.getDefault())
            if (display.isNullOrBlank()) language.uppercase(Locale.getDefault()) else display
        } catch (_: Exception) {
            language.uppercase(Locale.getDefault())
        }
    }

    private fun startNextEpisodeCountdown() {
        // Returns if a countdown is already running or the user dismissed it, so repeated checks
        // do not stack timers.
        if (countdownRunning || nextEpisodeDismissed) return
        countdownRunning = true

        if (nextEpisodeName != null) {
            nextEpisodeName?.text = nextEpisodeTitle ?: "Next Episode"
        }

        if (nextEpisodeCountdown != null) {
            nextEpisodeCountdown?.visibility = View.VISIBLE
        }

        // Counts down 20 seconds, ticking once per second.
        val countdownMs = 20_000L
        countdownTimer = object : CountDownTimer(countdownMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds are floored. For example, 19400 ms remaining shows "Playing in 19s".
                val seconds = (millisUntilFinished / 1000).toInt()
                nextEpisodeCountdown?.text = "Playing in ${seconds}s"
            }

            override fun onFinish() {
                // Goes through the same guards as the buttons, so a load already in flight makes
                // this a no-op.
                playNextEpisode()
            }
        }.start()

        // Show the overlay UI
        nextEpisodeOverlay?.visibility = View.VISIBLE
    }

    private fun dismissNextEpisodeOverlay() {
        // Stops the countdown, hides the overlay and blocks re-triggering; playNextEpisode is not called.
        nextEpisodeDismissed = true
        countdownTimer?.cancel()
        nextEpisodeOverlay?.visibility = View.GONE
    }

    companion object
}
