/*
 * Starts MainActivity under Robolectric and checks the screen it settles on from the saved
 * session. With no auth token in the "braredor_session" preferences, LoginFragment fills
 * main_content and nav_bar is gone. With a token and username, HomeFragment shows, ProfileManager
 * has a current profile id and nav_home is selected. A StandInServer is started before each test
 * and stopped after it.
 */
package com.braredor.tv.ui

import android.view.View
import com.braredor.tv.R
import com.braredor.tv.ui.home.HomeFragment
import com.braredor.tv.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Polls the condition for up to 10 s of real time, running the main looper's queued work and
     * sleeping 20 ms between tries so work on other threads can post its results; it never fails
     * by itself, so a condition that never holds shows up in the assertions after it.
     */
    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // One last pass runs whatever the step that made the condition true has queued.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun withoutSessionTheLoginScreenShows() {
        val activity = start()
        settleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_content) != null }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_content) is LoginFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_bar)!!.visibility)
    }

    @Test
    fun withSessionTheCurrentProfileIsEnsuredAndHomeShows() {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the session is stored before the activity is built in
        // start().
        app.getSharedPreferences("braredor_session", 0).edit()
            .putString("auth_token", "token").putString("username", "demo").commit()
        val activity = start()
        settleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment)
        assertNotNull(activity.profileManager().getCurrentProfileId())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_bar)!!.visibility)
        assertTrue(activity.findViewById<View>(R.id.nav_home)!!.isSelected)
    }
}
