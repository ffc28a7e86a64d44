package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.braredor.tv.ui.movies.MoviesFragment
import com.braredor.tv.ui.search.SearchFragment

class FocusChangeListener(
    val type: Int,
    val owner: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // type decides how owner is cast, so a mismatched pair throws ClassCastException. Every
        // type other than 2 is treated as a SearchFragment.
        when (type) {
            2 -> {
                val fragment = owner as MoviesFragment
                if (hasFocus) {
                    fragment.onFocusGained()
                } else {
                    fragment.onFocusLost()
                }
            }
            else -> {
                val fragment = owner as SearchFragment
                // Only touch devices get the soft keyboard on focus.
                if (hasFocus && fragment.requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
                    (fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(v!!, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
