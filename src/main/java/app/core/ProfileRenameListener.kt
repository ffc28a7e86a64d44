/*
 * When the rename dialog's save button is pressed, trims the input and, if the result is non-empty
 * and differs from oldName, renames the profile in the view model's scope.
 */
package app.core

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.braredor.tv.ui.profile.ProfileMenuFragment
import kotlinx.coroutines.launch

/** Save button of the rename dialog: an empty or unchanged name renames nothing. */
class ProfileRenameListener(
    @JvmField val input: EditText,
    @JvmField val oldName: String,
    @JvmField val fragment: ProfileMenuFragment,
    @JvmField val profileId: String,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val newName = input.text.toString().trim()
        // The comparison happens after trimming, so the input "Anna " against the old name "Anna"
        // counts as unchanged and renames nothing.
        if (newName.isEmpty() || newName == oldName) return
        val viewModel = fragment.getViewModel()
        viewModel.viewModelScope.launch { runRenameProfile(viewModel, profileId, newName) }
    }
}
