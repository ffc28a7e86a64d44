/*
 * Exercises the login form MainActivity shows when no session is saved. setUp builds the activity
 * and waits for btn_login, and submit fills both fields and clicks. The tests check the message
 * for a blank password, a successful sign-in that reaches HomeFragment and stores username and
 * tier in sessionManager.prefs, and a wrong password whose server message shows with the form
 * enabled again and no token stored.
 */
package com.braredor.tv.ui.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braredor.tv.R
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var standIn: StandInServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        standIn = StandInServer.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { activity.findViewById<View>(R.id.btn_login) != null }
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

    private fun submit(username: String, password: String) {
        activity.findViewById<EditText>(R.id.input_username)!!.setText(username)
        activity.findViewById<EditText>(R.id.input_password)!!.setText(password)
        activity.findViewById<View>(R.id.btn_login)!!.performClick()
    }

    private fun errorText() = activity.findViewById<TextView>(R.id.text_error)!!

    @Test
    fun blankFieldsAreRefusedAndTheRightPasswordLeadsHome() {
        // A password of a single space must count as blank, and one looper pass is enough for the
        // message to show.
        submit("demo", " ")
        ShadowLooper.idleMainLooper()
        assertEquals("Inserisci username e password", errorText().text.toString())
        assertEquals(View.VISIBLE, errorText().visibility)

        // The same form is sent again, now with the right password.
        submit("demo", "demo123")
        settleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment)
        val session = activity.sessionManager.prefs
        assertEquals("demo", session.getString("username", null))
        // tier is read with default 0, so a value that was never stored fails the check.
        assertEquals(1, session.getInt("tier", 0))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_bar)!!.visibility)
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndEnablesTheForm() {
        submit("demo", "sbagliata")
        // Both are awaited: the error text appearing and btn_login being enabled again after the
        // request ends.
        settleUntil { errorText().text.isNotEmpty() && activity.findViewById<View>(R.id.btn_login)!!.isEnabled }
        assertEquals("Username o password non validi", errorText().text.toString())
        assertTrue(activity.findViewById<View>(R.id.input_username)!!.isEnabled)
        // A refused login stores no auth_token.
        assertNull(activity.sessionManager.prefs.getString("auth_token", null))
    }
}
