/*
 * Checks PlayerActivity against the auth service of the StandInServer: play sessions counted per
 * account, saved progress and resuming, the too-many-sessions dialog, the next-episode countdown
 * with cancel and switch, and a heartbeat refused after the session was ended elsewhere. Each test
 * signs in over HTTP with OkHttp, stores the token in the braredor_session preferences, builds
 * MainActivity until Home shows, then clicks play in DetailsActivity and builds PlayerActivity
 * from the intent it starts. The looper clock is moved by set amounts so timed saves, countdowns
 * and delays run without waiting in real time.
 */
package com.braredor.tv.ui.player

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.core.DetailsActivityCompanion
import app.core.MediaCardAdapter
import com.braredor.tv.R
import com.braredor.tv.data.database.ContinueWatchingEntity
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.details.DetailsActivity
import com.braredor.tv.ui.home.HomeFragment
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private lateinit var standIn: StandInServer
    /**
     * Getters, so each use reads the current application and its preferences.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val session get() = app.getSharedPreferences("braredor_session", 0)

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Polls for up to 10 s of real time, idling the main looper and sleeping 20 ms between tries;
     * a timeout is left to the assertions.
     */
    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Posts JSON to a path of the auth service and returns the body text, adding a Bearer header
     * only when a token is given.
     */
    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(standIn.url("auth") + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }

    /** Signs in on the stand-in and starts the app, which picks the profile and shows Home. */
    private fun signIn(username: String, password: String): MainActivity {
        // The login reply must carry token and tier; clear() drops earlier values before they are
        // stored with the username.
        val login = JsonParser.parseString(post("auth/login", """{"username":"$username","password":"$password"}""")).asJsonObject
        session.edit().clear().putString("auth_token", login["token"].asString)
            .putString("username", username).putInt("tier", login["tier"].asInt).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { main.supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment }
        return main
    }

    /** Clicks play in the title's Details and returns the Player the app starts. */
    private fun playFromDetails(tmdbId: Int, type: String): Intent {
        val details = Robolectric.buildActivity(DetailsActivity::class.java, DetailsActivityCompanion.createIntent(app, tmdbId, type)).setup().get()
        // Both the title and an enabled playButton are awaited before the click.
        settleUntil { details.binding.titleText.text.isNotEmpty() && details.binding.playButton.isEnabled }
        details.binding.playButton.performClick()
        var player: Intent? = null
        // The assignment runs inside the condition, so player holds the intent found on the call
        // that passes.
        settleUntil { player = startedPlayer(); player != null }
        return player!!
    }

    /** The next Player the app started, passing over other activities (the update prompt). */
    private fun startedPlayer(): Intent? =
        generateSequence { Shadows.shadowOf(app).nextStartedActivity }.find { it.component?.className == PlayerActivity::class.java.name }

    /**
     * setup() runs the player through create to resume; the controller is returned so a test can
     * drive later lifecycle steps.
     */
    private fun start(intent: Intent): ActivityController<PlayerActivity> =
        Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()

    @Test
    fun playingAMovieHoldsAPlaySessionAndItsProgressShowsOnHome() {
        val main = signIn("demo", "demo123")
        val intent = playFromDetails(101, "movie")
        val controller = start(intent)
        val player = controller.get()
        // playSessions("demo") at 1 means the server holds one open play session for the account.
        settleUntil { player.exoPlayer != null && standIn.playSessions("demo") == 1L }
        assertEquals(1L, standIn.playSessions("demo"))
        // The player must load exactly the video_url extra it was started with.
        assertEquals(intent.getStringExtra("video_url"), player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Il Faro del Nord", player.findViewById<TextView>(R.id.player_title)!!.text.toString())
        assertEquals(View.GONE, player.findViewById<View>(R.id.player_quality_toggle)!!.visibility)

        // Watched up to 95 s and paused there (playing, the position runs with the looper's clock): the 15 s schedule saves
        // it; leaving at 120 s saves that and ends the session.
        player.exoPlayer!!.pause()
        player.exoPlayer!!.seekTo(95_000)
        // 15 s of looper time reaches the scheduled save, which stores the position in whole
        // seconds: 95_000 ms is saved as 95.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        settleUntil { runBlocking { player.continueWatchingRepository.getContinueWatchingItem(101, "movie") }?.progressSeconds == 95 }
        assertEquals(95, runBlocking { player.continueWatchingRepository.getContinueWatchingItem(101, "movie") }?.progressSeconds)
        player.exoPlayer!!.seekTo(120_000)
        // The back key leaves the player finishing, and the controller then runs pause and stop,
        // after which the session count must drop to 0.
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(player.isFinishing)
        controller.pause().stop()
        settleUntil { standIn.playSessions("demo") == 0L }
        assertEquals(0L, standIn.playSessions("demo"))

        // The Home built in signIn is still alive, so its continue watching row must pick up the
        // saved 120.
        val home = main.supportFragmentManager.findFragmentById(R.id.main_content) as HomeFragment
        fun saved() = (home.continueWatchingAdapter as MediaCardAdapter).currentList.map { it as ContinueWatchingEntity }.find { it.tmdbId == 101 }
        settleUntil { saved()?.progressSeconds == 120 }
        assertEquals(120, saved()?.progressSeconds)

        // Played again, it resumes there.
        val again = start(playFromDetails(101, "movie")).get()
        // currentPosition / 1000 below truncates, so any position from 120_000 to 120_999 ms
        // passes as 120.
        settleUntil { again.exoPlayer != null }
        // Read as it starts; it may already have played a few hundred ms of the looper's clock.
        assertEquals(120L, again.exoPlayer!!.currentPosition / 1000)
    }

    @Test
    fun overTheLimitTheTooManySessionsDialogClosesThePlayer() {
        // A different account, so the demo sessions of other tests do not count here.
        signIn("ospite", "ospite123")
        // Two other televisions of this account are already playing.
        repeat(2) { post("session/start", """{"deviceId":"tv-$it"}""", session.getString("auth_token", null)) }

        // With two sessions already open for the account, the player's own start is refused: no
        // ExoPlayer is made and the count stays 2.
        val player = start(playFromDetails(102, "movie")).get()
        // The dialog is polled, as it appears only after the server answers.
        settleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The title is read from AppCompat's alertTitle view.
        assertEquals("Troppe sessioni attive", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertNull(player.exoPlayer)
        assertEquals(2L, standIn.playSessions("ospite"))
        // The positive button must finish the player; one looper pass runs its handler.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(player.isFinishing)
    }

    @Test
    fun nearTheEndTheNextEpisodeCountsDownAndCancelHidesIt() {
        signIn("demo", "demo123")
        val intent = playFromDetails(201, "tv")
        val first = start(intent).get()
        // Found at the start, the next episode is offered, not played.
        settleUntil { first.nextEpisodeButton?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, first.nextEpisodeButton!!.visibility)
        // Offering the button must not start another PlayerActivity.
        assertNull(startedPlayer())

        // Raised as the 15 s check does when 30 s or less remain, without playing the episode up to there (quicker).
        val raise = PlayerActivity::class.java.getDeclaredMethod("startNextEpisodeCountdown").apply { isAccessible = true }
        // startNextEpisodeCountdown is private, so it is reached by reflection with isAccessible
        // set.
        raise.invoke(first)
        val overlay = first.findViewById<View>(R.id.next_episode_overlay)!!
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals("Ascensore", first.findViewById<TextView>(R.id.next_episode_name)!!.text.toString())
        first.findViewById<View>(R.id.btn_cancel_next)!!.performClick()
        assertEquals(View.GONE, overlay.visibility)
        // 25 s is longer than the 20 s countdown, so a countdown still running after cancel would
        // have switched or started a player by now.
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS)
        assertNull(startedPlayer())

        // A second player from the same intent, this time letting the countdown run out.
        val second = start(intent).get()
        settleUntil { second.nextEpisodeButton?.visibility == View.VISIBLE }
        raise.invoke(second)
        // 5 s into the 20 s countdown about 15 s remain (14 or 15 as the tick falls).
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(second.findViewById<TextView>(R.id.next_episode_countdown)!!.text.matches(Regex("Playing in 1[45]s")))
        // The session token before the switch, compared with the one after it.
        val token = session.getString("session_token", null)
        // 5 s plus these 15 s bring the countdown to its end.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        // The episode switches in this Player and its play session.
        settleUntil { second.episode == 2 && !second.nextEpisodeLoading }
        assertEquals(2, second.episode)
        assertEquals("Le Torri di Vetro - S1E2: Ascensore", second.findViewById<TextView>(R.id.player_title)!!.text.toString())
        // Only the prefix of the new stream URL is checked.
        assertTrue(second.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(standIn.url("vixsrc") + "playlist/2010102?"))
        // The switch happens in place: the player stays open and no new PlayerActivity is started.
        assertTrue(!second.isFinishing && startedPlayer() == null)
        assertEquals(token, session.getString("session_token", null))
        // The count staying 1 means the episode change kept the same play session.
        assertEquals(1L, standIn.playSessions("demo"))
    }

    @Test
    fun leftDuringTheCountdownThePlayerSwitchesToNoEpisode() {
        signIn("demo", "demo123")
        val controller = start(playFromDetails(201, "tv"))
        val player = controller.get()
        settleUntil { player.nextEpisodeButton?.visibility == View.VISIBLE }
        PlayerActivity::class.java.getDeclaredMethod("startNextEpisodeCountdown").apply { isAccessible = true }.invoke(player)
        // Back, then pause, stop and destroy while the countdown runs; 25 s later the player must
        // still be on episode 1 with no episode loading.
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS)
        assertTrue(!player.nextEpisodeLoading && player.episode == 1)
    }

    @Test
    fun aRejectedHeartbeatClosesThePlayer() {
        signIn("demo", "demo123")
        val player = start(playFromDetails(103, "movie")).get()
        settleUntil { player.exoPlayer != null && standIn.playSessions("demo") == 1L }
        // Ended from elsewhere: the next heartbeat, 30 s after the start, is refused.
        post("session/end", """{"sessionToken":"${session.getString("session_token", null)}"}""", session.getString("auth_token", null))
        // Repeats settleUntil, whose own limit is 10 s, for up to 40 s of real time in all.
        val end = System.currentTimeMillis() + 40_000
        // Only direct children of the binding root are scanned for a TextView with that text.
        fun message() = player.binding.root.let { root -> (0 until root.childCount).map { root.getChildAt(it) } }
            .any { it is TextView && it.text.toString() == "Sessione terminata da un altro dispositivo" }
        while (!message() && System.currentTimeMillis() < end) settleUntil { message() }
        // The message shows for two seconds, then the Player closes.
        assertTrue(message() && !player.isFinishing)
        // Two seconds of looper time finish the player after the message showed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(player.isFinishing)
    }
}
