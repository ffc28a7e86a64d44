package app.core

import android.view.View

/**
 * Library copy, left out of the build: the types of FocusChangeListener's merged listener that
 * belong to Material's end-icon delegates. FocusChangeListener keeps the app's types.
 */
class FocusChangeLibraryDelegates(
    val type: Int,
    val owner: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // type decides how owner is cast, so a mismatched pair throws ClassCastException. Every
        // type other than 0, 1 and 2 is treated as a SearchFragment.
        when (type) {
            0 -> {
                val delegate = owner as IconToggleDelegate
                // hasFocus is ignored here, and visibility is recomputed from the delegate.
                delegate.setIconShown(delegate.shouldShowIcon())
            }
            1 -> {
                val delegate = owner as FocusStateDelegate
                delegate.hasFocus = hasFocus
                delegate.refresh()
                // refresh runs with the new focus state before a lost focus also unchecks the
                // delegate and clears dirty.
                if (!hasFocus) {
                    delegate.setChecked(false)
                    delegate.dirty = false
                }
            }
        }
    }
}
