/*
 * Runs a confirmed delete (kind 0) or select (any other kind) of one profile in the view model's
 * scope. The work therefore continues after the calling dialog is gone and is cancelled when the
 * view model is cleared.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.braredor.tv.data.database.ProfileEntity
import com.braredor.tv.ui.profile.ProfileMenuFragment
import kotlinx.coroutines.launch

/** A confirmed action on [profile]: kind 0 deletes it, 1 makes it the current profile. */
class ProfileAction(
    @JvmField val fragment: ProfileMenuFragment,
    @JvmField val profile: ProfileEntity,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val actions = ProfileActionContinuation(viewModel)
        viewModel.viewModelScope.launch {
            // Only the profile's id reaches the view model.
            if (kind == 0) actions.deleteProfile(profile.profileId) else actions.selectProfile(profile.profileId)
        }
    }
}
