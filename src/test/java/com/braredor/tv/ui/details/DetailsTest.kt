/*
 * Opens DetailsActivity with the intent DetailsActivityCompanion.createIntent builds from a tmdb
 * id and media type, and checks what it shows: a movie's title and cast plus the PlayerActivity
 * intent its play button starts, a show's episodes for the first and a second season, and the
 * error text for an id whose load fails with 404. Each test runs against a StandInServer started
 * in setUp and stopped in tearDown.
 */
package com.braredor.tv.ui.details

import app.core.DetailsActivityCompanion
import com.braredor.tv.ui.player.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * setup() takes the activity through create, start and resume, so its loads are under way when
     * this returns.
     */
    private fun open(tmdbId: Int, type: String): DetailsActivity = Robolectric.buildActivity(
        DetailsActivity::class.java, DetailsActivityCompanion.createIntent(RuntimeEnvironment.getApplication(), tmdbId, type)
    ).setup().get()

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
     * Episode names in adapter order, so the comparisons below also check order.
     */
    private fun episodes(activity: DetailsActivity) = activity.episodesAdapter.currentList.map { it.name }

    @Test
    fun movieShowsItsCastAndPlaysTheStandInStream() {
        val activity = open(101, "movie")
        settleUntil { activity.binding.castText.text.isNotEmpty() }
        assertEquals("Il Faro del Nord", activity.binding.titleText.text.toString())
        assertEquals("Giulia Neri, Paolo Riva", activity.binding.castText.text.toString())

        activity.binding.playButton.performClick()
        val shadow = Shadows.shadowOf(activity)
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        settleUntil { shadow.peekNextStartedActivity() != null }
        val player = shadow.nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals(101, player.getIntExtra("tmdb_id", -1))
        // Only the prefix is fixed; the query after "playlist/101?" is not checked.
        assertTrue(player.getStringExtra("video_url")!!.startsWith(standIn.url("vixsrc") + "playlist/101?"))
    }

    @Test
    fun pickingAnotherSeasonLoadsItsEpisodes() {
        val activity = open(201, "tv")
        settleUntil { episodes(activity).isNotEmpty() }
        assertEquals(listOf("Il primo piano", "Ascensore", "Vista dall'alto"), episodes(activity))

        // getChildAt(1) is the second laid-out season view, and clicking it swaps the episode
        // list.
        activity.binding.seasonsRecycler.getChildAt(1).performClick()
        settleUntil { episodes(activity).firstOrNull() == "Fondamenta" }
        assertEquals(listOf("Fondamenta", "Il crollo", "Ricostruire"), episodes(activity))
    }

    @Test
    fun aTitleThatCannotLoadShowsTheError() {
        // Id 999 gets a 404 for its details, which errorText must show verbatim.
        val activity = open(999, "movie")
        settleUntil { activity.binding.errorText.visibility == android.view.View.VISIBLE }
        assertEquals("Error: 404 Not Found", activity.binding.errorText.text.toString())
    }
}
