/*
 * Handles ProfileMenuFragment's four buttons by kind. New profile opens a name dialog. Settings
 * replaces main_content in a back-stack transaction. Close pops the back stack, and logout runs on
 * the hosting MainActivity. Any other kind does nothing.
 */
package app.core

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.braredor.tv.R
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.profile.ProfileMenuFragment
import com.braredor.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.launch

/** ProfileMenuFragment's buttons, by [kind]: 0 new profile, 1 settings, 2 close, 3 logout. */
class ProfileMenuClickListener(
    @JvmField val fragment: ProfileMenuFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> askNewProfile()
            1 -> fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.main_content, SettingsFragment())
                .addToBackStack("settings")
                .commit()
            2 -> fragment.parentFragmentManager.popBackStack()
            // The cast requires the hosting activity to be MainActivity.
            3 -> logout(fragment.requireActivity() as MainActivity)
        }
    }

    private fun askNewProfile() {
        val input = EditText(fragment.requireActivity())
        AlertDialog.Builder(fragment.requireActivity()).setTitle("Nuovo Profilo")
            .setMessage("Nome del nuovo profilo:").setView(input)
            .setPositiveButton("Crea") { _, _ ->
                val name = input.text.toString().trim()
                // The name is trimmed, so a blank entry such as "  " creates no profile; the
                // dialog closes either way.
                if (name.isNotEmpty()) {
                    val viewModel = fragment.getViewModel()
                    // The creation runs in the view model scope, so it outlives the dialog and the
                    // click.
                    viewModel.viewModelScope.launch { ProfileActionContinuation(viewModel).createProfile(name) }
                }
            }
            .setNegativeButton("Annulla", null).show()
    }
}
