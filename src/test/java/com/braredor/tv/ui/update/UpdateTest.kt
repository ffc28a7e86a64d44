/*
 * Robolectric tests of the update flow: StandInServer, started and stopped around each test,
 * publishes a version code, and the app's check finds it at start or from the settings card. A
 * newer version adds an UpdateNotificationHandler fragment tagged update_handler. That fragment
 * asks for the unknown-sources permission when the package manager refuses installs, then
 * downloads the APK and starts an install intent; a failed download ends in a toast. startSignedIn
 * writes a session token first so the activity reaches Home, and settleUntil polls the main
 * looper.
 */
package com.braredor.tv.ui.update

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.braredor.tv.R
import com.braredor.tv.data.model.UpdateInfo
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.home.HomeFragment
import com.braredor.tv.ui.settings.SettingsFragment
import java.io.File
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() {
        // The shadow keeps the permission across tests.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(false)
        standIn.stop()
    }

    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun startSignedIn(): MainActivity {
        RuntimeEnvironment.getApplication().getSharedPreferences("braredor_session", 0).edit()
            .putString("auth_token", "t").putString("username", "demo").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment }
        return activity
    }

    private fun handler(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("update_handler") as UpdateNotificationHandler?

    private fun updateChecks() = standIn.requests().count { it.startsWith("/update/api/check") }

    @Test
    fun aNewerVersionAtStartIsDownloadedAndInstalledOnceInstallsArePermitted() {
        // 31 counts as newer than the installed app, and 29 in the next test as not, as the
        // assertions show.
        standIn.publish(31)
        val activity = startSignedIn()
        settleUntil { handler(activity) != null }
        assertEquals(31, handler(activity)!!.updateInfo.versionCode)

        // Without the permission the handler opens this app's unknown-sources settings.
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", ask.intent.action)
        assertEquals("package:com.braredor.tv", ask.intent.dataString)

        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        // Granting the permission before delivering RESULT_OK lets the handler go on to download
        // and install.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        settleUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is handed out through the app's file provider from the downloads folder of its
        // external files dir, where the next lines find all 65536 bytes.
        assertEquals("content://com.braredor.tv.fileprovider/downloads/braredor_update.apk", install.dataString)
        val apk = File(activity.getExternalFilesDir(null), "downloads/braredor_update.apk")
        assertEquals(65536L, apk.length())
    }

    @Test
    fun settingsCheckTellsUpToDateThenOffersTheNewerVersion() {
        standIn.publish(29)
        val activity = startSignedIn()
        activity.showFragment(SettingsFragment())
        // Waiting for the start's own check, count 1, before clicking makes the later count exact.
        settleUntil { activity.findViewById<View>(R.id.check_updates_card) != null && updateChecks() == 1 }
        activity.findViewById<View>(R.id.check_updates_card)!!.performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() == "\u2705 L'app \u00e8 aggiornata" }
        assertEquals("\u2705 L'app \u00e8 aggiornata", ShadowToast.getTextOfLatestToast())
        // Neither the start's check nor this one found a newer version.
        assertEquals(2, updateChecks())
        assertNull(handler(activity))

        // After publishing 31, the same click shows a dialog, and accepting it adds the handler.
        standIn.publish(31)
        activity.findViewById<View>(R.id.check_updates_card)!!.performClick()
        settleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settleUntil { handler(activity) != null }
        assertEquals(31, handler(activity)!!.updateInfo.versionCode)
    }

    @Test
    fun aDownloadFailureShowsItsMessage() {
        // The permission is granted up front and the handler is added directly with a URL that the
        // server answers with 404, so it goes straight to a download that fails.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val info = UpdateInfo(31, standIn.url("update") + "missing.apk")
        activity.supportFragmentManager.beginTransaction()
            .add(UpdateNotificationHandler.Companion.newInstance(info), "update_handler").commit()
        settleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("\u274c") == true }
        // The toast carries the HTTP status code and reason.
        assertEquals("\u274c Download non riuscito: Errore download: 404 - Not Found", ShadowToast.getTextOfLatestToast())
    }
}
