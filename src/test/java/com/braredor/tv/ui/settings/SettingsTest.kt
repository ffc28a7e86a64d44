/*
 * Robolectric test that starts MainActivity signed in, changes settings through the
 * SettingsFragment's views and dialogs, then builds a second MainActivity to check that those
 * choices, saved in the app_settings preferences, shape its start. StandInServer, started and
 * stopped around the test, records request paths, which the test slices by count so that only the
 * second start's traffic is checked. settleUntil polls the main looper until views or fragments
 * appear; choose picks a row in the latest single-choice dialog.
 */
package com.braredor.tv.ui.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.braredor.tv.R
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_content) as? HomeFragment

    /** Picks the row [index] of the single-choice dialog the last click opened. */
    private fun choose(index: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun autoUpdateOffIsReadByTheStartAndEnglishReachesTmdb() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("braredor_session", 0).edit().putString("auth_token", "t").putString("username", "demo").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With auto update on (the default) the start looks for updates and finds the stand-in's.
        settleUntil { home(activity)?.popularMoviesAdapter?.itemCount ?: 0 > 0 && activity.supportFragmentManager.findFragmentByTag("update_handler") != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("update_handler"))

        activity.showFragment(SettingsFragment())
        settleUntil { activity.findViewById<View>(R.id.auto_update_toggle) != null }
        assertEquals("Versione 1.0.28", activity.findViewById<TextView>(R.id.app_version_text)!!.text.toString())
        val toggle = activity.findViewById<CompoundButton>(R.id.auto_update_toggle)!!
        assertTrue(toggle.isChecked)
        toggle.performClick()
        // The toggle writes false at once; because getBoolean defaults to true here, a key that
        // was never written would fail this assertion.
        assertFalse(app.getSharedPreferences("app_settings", 0).getBoolean("auto_update_enabled", true))

        activity.findViewById<View>(R.id.quality_setting_card)!!.performClick()
        // Row 2, the third, is the one the assertions show as 720p, both on the card and in
        // app_settings.
        choose(2)
        assertEquals("720p", activity.findViewById<TextView>(R.id.quality_current_text)!!.text.toString())
        assertEquals("720p", app.getSharedPreferences("app_settings", 0).getString("video_quality", null))

        activity.findViewById<View>(R.id.language_setting_card)!!.performClick()
        // Row 1 selects English, checked against the app's own language_english string.
        choose(1)
        assertEquals(app.getString(R.string.language_english), activity.findViewById<TextView>(R.id.language_current_text)!!.text.toString())

        // Requests recorded so far belong to the first start, so only those after seen are
        // checked.
        val seen = standIn.requests().size
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { home(restarted)?.popularMoviesAdapter?.itemCount ?: 0 > 0 }
        val after = standIn.requests().drop(seen)
        val tmdb = after.filter { it.startsWith("/tmdb/") }
        assertTrue(tmdb.isNotEmpty())
        // "en" for most lists, the locale form "en-US" for trending.
        assertTrue(tmdb.toString(), tmdb.all { it.contains("language=en") })
        // With auto update off, the second start sends no /update/ request and adds no
        // update_handler fragment.
        assertTrue(after.none { it.startsWith("/update/") })
        assertNull(restarted.supportFragmentManager.findFragmentByTag("update_handler"))
    }
}
