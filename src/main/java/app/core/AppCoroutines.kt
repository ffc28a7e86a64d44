package app.core

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.braredor.tv.R
import com.braredor.tv.data.model.VixSrcStreamLink
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.login.LoginViewModel
import com.braredor.tv.ui.profile.ProfileMenuViewModel
import kotlinx.coroutines.launch

/**
 * Moves the state to loading before the repository call, then to success with the token or to an
 * error; a null message gets a fixed fallback text.
 */
suspend fun runLoginAction(viewModel: LoginViewModel, email: String, password: String) {
    val state = viewModel.state
    state.value = LoginLoading
    when (val result = viewModel.authRepository.login(email, password)) {
        is SuccessState -> {
            val token = result.data as String
            state.value = LoginSuccess(token)
        }
        is ErrorState -> {
            val message = result.message ?: "Errore sconosciuto"
            state.value = LoginError(message)
        }
        // login answers only success or error.
        is LoadingState -> Unit
    }
}

suspend fun runCreateProfile(activity: MainActivity, name: String) {
    try {
        val profile = activity.profileManager().createProfile(name)
        MainActivity.runStartup(activity)
        Toast.makeText(activity, activity.getString(R.string.profile_created, profile.profileName), Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(activity, activity.getString(R.string.error_loading), Toast.LENGTH_SHORT).show()
    }
}

suspend fun runRenameProfile(viewModel: ProfileMenuViewModel, profileId: String, newName: String) {
    try {
        val state = viewModel._result.value
        val list = if (state is ProfilesLoaded) state.profiles else null
        // Renaming needs the profiles already loaded; an unloaded state or an unknown id ends in
        // the error state.
        val entity = list?.firstOrNull { it.profileId == profileId }
            ?: throw Exception("Profilo non trovato")
        val updated = entity.copy(profileName = newName, updatedAt = System.currentTimeMillis())
        viewModel.profileManager.updateProfile(updated)
        viewModel.loadProfiles()
    } catch (e: Exception) {
        val state = viewModel._result
        val message = "Errore durante la modifica del profilo: " + e.message
        state.value = ProfileMenuError(message)
    }
}

/**
 * Runs the start again (login, profile, home) in the activity's scope, so it outlives the screen
 * that asks for it; the profile menu and what was opened from it leave the back stack first.
 */
fun restartStartup(activity: MainActivity) {
    val manager = activity.supportFragmentManager
    // Reordered, the pops run in one go with the start's replace, so the screen under the menu is
    // dropped without being given a view (and running its posted work) again.
    for (i in 0 until manager.backStackEntryCount) (manager.getBackStackEntryAt(i) as FragmentTransaction).setReorderingAllowed(true)
    manager.popBackStack("profile_menu", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    activity.lifecycleScope.launch { MainActivity.runStartup(activity) }
}

/** Forgets the signed-in session and goes back to the start, which then shows Login. */
fun logout(activity: MainActivity) {
    activity.sessionManager.clearSession()
    restartStartup(activity)
}
