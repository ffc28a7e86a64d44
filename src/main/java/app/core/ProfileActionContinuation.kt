/*
 * Runs profile select, create and delete through the view model's profileManager and reports
 * outcomes in mutableResult. A switch posts ProfileSwitched, create and delete reload the list,
 * and any exception becomes a ProfileMenuError carrying its message.
 */
package app.core

import com.braredor.tv.ui.profile.ProfileMenuViewModel

class ProfileActionContinuation(
    val viewModel: ProfileMenuViewModel,
) {

    suspend fun selectProfile(profileId: String) {
        try {
            viewModel.profileManager.selectProfile(profileId)
            viewModel.mutableResult.value = ProfileSwitched
        } catch (e: Exception) {
            viewModel.mutableResult.value = ProfileMenuError("Errore durante il cambio profilo: ${e.message}")
        }
    }

    suspend fun createProfile(name: String) {
        try {
            viewModel.profileManager.createProfile(name)
            // On success the list is loaded again, so only failures are posted here.
            viewModel.loadProfiles()
        } catch (e: Exception) {
            // This catch also covers loadProfiles, so a create that succeeds but fails to reload
            // is reported as a creation error.
            viewModel.mutableResult.value = ProfileMenuError("Errore durante la creazione del profilo: ${e.message}")
        }
    }

    suspend fun deleteProfile(profileId: String) {
        try {
            viewModel.profileManager.deleteProfile(profileId)
            viewModel.loadProfiles()
        } catch (e: Exception) {
            viewModel.mutableResult.value = ProfileMenuError("Errore durante l'eliminazione del profilo: ${e.message}")
        }
    }
}
