/*
 * Robolectric tests that launch MainActivity already signed in, by writing an auth token into the
 * braredor_session preferences first, and drive the profile menu against a StandInServer started
 * before and stopped after each test. Each step clicks a real view, then waits in settleUntil for
 * the fragment in main_content or the menu's list to change, so the next lookup sees the settled
 * state. openMenu, row and confirm wrap the recurring moves: opening the menu from the nav bar,
 * finding a profile's laid-out row by name, and accepting the latest AlertDialog, optionally
 * typing a name into it.
 */
package com.braredor.tv.ui.profile

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import app.core.ProfileViewHolder
import com.braredor.tv.R
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.home.HomeFragment
import com.braredor.tv.ui.login.LoginFragment
import com.braredor.tv.ui.search.SearchFragment
import com.braredor.tv.ui.settings.SettingsFragment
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {
    private lateinit var standIn: StandInServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        standIn = StandInServer.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("braredor_session", 0).edit()
            .putString("auth_token", "t").putString("username", "demo").commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { screen() is HomeFragment }
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Polls condition, running queued main-looper tasks and sleeping 20 ms between checks so work
     * done off the main thread can post its results; after 10 s it stops without failing, leaving
     * the following assertion or cast to report the problem. The final idle runs whatever the last
     * change posted, even when the condition held at once.
     */
    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_content)

    private fun openMenu(): ProfileMenuFragment {
        activity.findViewById<View>(R.id.nav_profile)!!.performClick()
        // Waits until the menu is the screen and its adapter has at least one row; a null adapter
        // or any other screen counts as 0 rows.
        settleUntil { (screen() as? ProfileMenuFragment)?.profileMenuAdapter?.itemCount ?: 0 > 0 }
        return screen() as ProfileMenuFragment
    }

    /** The row of the profile named [name], after the list has settled on it. */
    private fun row(menu: ProfileMenuFragment, name: String): ProfileViewHolder {
        val list = menu.binding!!.profilesRecyclerView
        settleUntil { menu.profileMenuAdapter.currentList.any { it.profileName == name } }
        val index = menu.profileMenuAdapter.currentList.indexOfFirst { it.profileName == name }
        // A RecyclerView only has holders for laid-out rows, so the row is scrolled to and the
        // looper idled before findViewHolderForAdapterPosition is asked.
        list.scrollToPosition(index)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(index) as ProfileViewHolder
    }

    private fun confirm(text: String? = null) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // With text, the dialog's view is the name field and is filled before the positive button
        // is pressed; without text, only the positive button is pressed, as for the switch and
        // delete confirmations.
        if (text != null) (Shadows.shadowOf(dialog).view as EditText).setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun profilesAreCreatedRenamedSwitchedAndDeletedTheDefaultOneStaysAndLogoutShowsLogin() {
        // The nanoTime suffix keeps the name from matching an existing profile, since rows and ids
        // are looked up by name.
        val name = "Ospite ${System.nanoTime()}"
        var menu = openMenu()
        val current = activity.profileManager().getCurrentProfileId()
        val currentName = menu.profileMenuAdapter.currentList.first { it.profileId == current }.profileName
        assertEquals(currentName, menu.binding!!.currentProfileName.text.toString())
        assertTrue(row(menu, currentName).itemView.isSelected)

        // Creating the profile as "<name> x" and renaming it to name means row(menu, name) only
        // succeeds once the rename has reached the list.
        menu.binding!!.addProfileButton.performClick()
        confirm("$name x")
        row(menu, "$name x").binding.editButton.performClick()
        confirm(name)
        row(menu, name).binding.root.performClick()
        // The id is read from the menu's list before confirming, since confirming leaves the menu
        // for Home.
        val id = menu.profileMenuAdapter.currentList.first { it.profileName == name }.profileId
        confirm()
        settleUntil { screen() is HomeFragment }
        assertEquals(id, activity.profileManager().getCurrentProfileId())

        menu = openMenu()
        assertEquals(name, menu.binding!!.currentProfileName.text.toString())
        val default = menu.profileMenuAdapter.currentList.first { it.isDefault }
        // The default profile's delete button gives a toast and no dialog, so no confirm follows
        // it.
        row(menu, default.profileName).binding.deleteButton.performClick()
        assertEquals("Non puoi eliminare il profilo predefinito", ShadowToast.getTextOfLatestToast())
        // The new profile, current since the switch above, can be deleted after confirming, while
        // the default one stays.
        row(menu, name).binding.deleteButton.performClick()
        confirm()
        settleUntil { menu.profileMenuAdapter.currentList.none { it.profileId == id } }
        assertTrue(menu.profileMenuAdapter.currentList.none { it.profileId == id })
        assertTrue(menu.profileMenuAdapter.currentList.any { it.profileId == default.profileId })

        menu.binding!!.settingsButton.performClick()
        settleUntil { screen() is SettingsFragment }
        assertTrue(screen() is SettingsFragment)
        // Back from Settings returns to the menu, and the menu's close button returns to Home.
        activity.onBackPressedDispatcher.onBackPressed()
        settleUntil { screen() is ProfileMenuFragment }
        (screen() as ProfileMenuFragment).binding!!.closeButton.performClick()
        settleUntil { screen() is HomeFragment }
        assertTrue(screen() is HomeFragment)

        openMenu().binding!!.logoutButton.performClick()
        settleUntil { screen() is LoginFragment }
        assertTrue(screen() is LoginFragment)
        // Logout must also drop the stored token, not only show the login screen.
        assertNull(activity.sessionManager.prefs.getString("auth_token", null))
    }

    @Test
    fun switchingToANewProfileFromTheMenuOverSearchShowsHomeUnderIt() {
        // The menu is opened over Search here; switching profile must put Home in main_content
        // rather than go back to Search.
        activity.findViewById<View>(R.id.nav_search)!!.performClick()
        settleUntil { screen() is SearchFragment }
        val menu = openMenu()
        menu.binding!!.addProfileButton.performClick()
        confirm("Bambini")
        row(menu, "Bambini").binding.root.performClick()
        val id = menu.profileMenuAdapter.currentList.first { it.profileName == "Bambini" }.profileId
        confirm()
        settleUntil { screen() is HomeFragment }
        assertTrue(screen() is HomeFragment)
        assertEquals(id, activity.profileManager().getCurrentProfileId())
    }
}
