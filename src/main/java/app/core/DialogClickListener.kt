package app.core

import android.app.Activity
import android.content.DialogInterface

/** Dialog button of an activity; kind 0 (the player's "too many sessions" Ok) closes it. */
class DialogClickListener(
    @JvmField val kind: Int,
    @JvmField val activity: Activity,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
