package app.core

import android.widget.Toast
import com.braredor.tv.R
import com.braredor.tv.data.model.VixSrcStreamLink
import com.braredor.tv.data.scraper.VixSrcScraper
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.login.LoginViewModel
import com.braredor.tv.ui.profile.ProfileMenuViewModel

/**
 * Moves the state to loading before the repository call, then to success with the token or to an
 * error; a null message gets a fixed fallback text.
 */
suspend fun runLoginAction(viewModel: LoginViewModel, email: String, password: String) {
    val state = viewModel._state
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
        val updated = entity.copy(profileName = newName, lastModified = System.currentTimeMillis())
        viewModel.profileManager.updateProfile(updated)
        viewModel.logout()
    } catch (e: Exception) {
        val state = viewModel._result
        val message = "Errore durante la modifica del profilo: " + e.message
        state.value = ProfileMenuError(message)
    }
}

suspend fun CoroutineScope.runLoadFavorites(owner: LifecycleHost, target: HostAction) {
    withContext(Dispatchers.Main.immediate, HostActionRunner(owner, this, target, null))
}

/**
 * One async task per link, all running together; awaitAll returns results in link order and fails
 * if any task fails.
 */
suspend fun CoroutineScope.runScrapeLinks(links: List<VixSrcStreamLink>, scraper: VixSrcScraper): List<Any> {
    val list = ArrayList<Deferred<Any>>(links.size)
    for (link in links) {
        list.add(async(block = StreamLinkTask(scraper, link, null, 12)))
    }
    return list.awaitAll()
}
