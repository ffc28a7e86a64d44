/*
 * Hosts the nav bar and main_content, where each page is swapped in. onCreate wires the seven nav
 * entries and hands the start and a session check to MainActivitySessionContinuation; the start
 * runs only on a fresh launch, the check on every create. initialLoad ends at LOGIN_REQUIRED, or
 * at READY, passing through PROFILE_REQUIRED when no current profile exists. Only READY shows the
 * nav bar, opens Home and may check for updates.
 */
package com.braredor.tv.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.LanguageManager
import app.core.MainActivitySessionContinuation
import app.core.NavClickListener
import com.braredor.tv.R
import com.braredor.tv.data.model.UpdateCheckResult
import com.braredor.tv.data.repository.AuthRepository
import com.braredor.tv.service.ProfileManager
import com.braredor.tv.service.SessionManager
import com.braredor.tv.service.UpdateService
import com.braredor.tv.ui.home.HomeFragment
import com.braredor.tv.ui.login.LoginFragment
import com.braredor.tv.ui.update.UpdateNotificationHandler
import core.StartupState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The launcher. Its start: no saved session → Login; else a current profile is ensured and Home
 * shown under the nav bar, the session is checked in the background and, when auto update is on,
 * updates are looked for.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @JvmField
    var startupState: StartupState? = null

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var profileManager: ProfileManager

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var updateService: UpdateService

    @JvmField
    var rootView: View? = null

    /**
     * Filled in NAV_IDS order by onCreate; onViewClicked walks it so only the clicked entry stays
     * selected.
     */
    private val navViews = ArrayList<View>()

    /**
     * Runs before onCreate, so this activity reads its resources through the context
     * LanguageManager wraps.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageManager(newBase).wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_main, null)
        rootView = root
        setContentView(root)
        // Nav entries in NavClickListener's order: Favorites, Profile, Home, Movies, Series,
        // Search, Categories.
        for ((index, id) in NAV_IDS.withIndex()) {
            val view = root.findViewById<View>(id)!!
            view.setOnClickListener(NavClickListener(this, index))
            navViews.add(view)
        }
        val session = MainActivitySessionContinuation(this)
        // A saved state means a recreation whose FragmentManager restores the shown fragment, so
        // the start is not repeated.
        if (savedInstanceState == null) {
            lifecycleScope.launch { session.initialLoad() }
        }
        lifecycleScope.launch { session.validateSession() }
    }

    fun profileManager(): ProfileManager = profileManager

    /** The start, run again after a login or a new profile. */
    suspend fun initialLoad() {
        startupState = StartupState.LOADING
        if (sessionManager.prefs.getString("auth_token", null) == null) {
            startupState = StartupState.LOGIN_REQUIRED
            showLogin()
            return
        }
        // A logged-in account without a current profile gets a default one, named after the saved
        // username or else the nav_profile string.
        if (profileManager.getCurrentProfileId() == null) {
            startupState = StartupState.PROFILE_REQUIRED
            profileManager.createDefaultProfile(sessionManager.prefs.getString("username", null) ?: getString(R.string.nav_profile))
        }
        startupState = StartupState.READY
        // showLogin may have hidden the nav bar on an earlier run.
        rootView?.findViewById<View>(R.id.nav_bar)?.visibility = View.VISIBLE
        showFragment(HomeFragment())
        onViewClicked(findViewById<View>(R.id.nav_home)!!)
        checkForUpdates()
    }

    private fun showLogin() {
        rootView?.findViewById<View>(R.id.nav_bar)?.visibility = View.GONE
        showFragment(LoginFragment())
    }

    /** Marks the clicked nav entry as the selected one. */
    fun onViewClicked(clickedView: View) {
        for (view in navViews) {
            view.isSelected = view == clickedView
        }
    }

    fun showFragment(fragment: Fragment) {
        // replace drops whatever main_content held; commit is asynchronous, so the fragment is not
        // yet attached when this returns.
        supportFragmentManager.beginTransaction().setReorderingAllowed(true).replace(R.id.main_content, fragment).commit()
    }

    private fun checkForUpdates() {
        // The setting defaults to true, so checks run until it is turned off.
        if (!getSharedPreferences("app_settings", MODE_PRIVATE).getBoolean("auto_update_enabled", true)) {
            return
        }
        lifecycleScope.launch {
            // Each Available result adds another update_handler fragment; collection ends with the
            // flow or the activity's scope.
            updateService.updateRepository.checkForUpdates().collect { result ->
                if (result is UpdateCheckResult.Available) {
                    supportFragmentManager.beginTransaction()
                        .add(UpdateNotificationHandler.Companion.newInstance(result.updateInfo), "update_handler").commit()
                }
            }
        }
    }

    companion object {
        /**
         * The order gives each entry its NavClickListener index.
         */
        private val NAV_IDS = intArrayOf(
            R.id.nav_favorites, R.id.nav_profile, R.id.nav_home, R.id.nav_movies,
            R.id.nav_series, R.id.nav_search, R.id.nav_categories,
        )

        @JvmStatic
        suspend fun runStartup(activity: MainActivity) = activity.initialLoad()
    }
}
