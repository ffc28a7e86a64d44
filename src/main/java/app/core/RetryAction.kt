package app.core

import com.braredor.tv.ui.home.HomeFragment

/**
 * Retry of a screen whose first load failed: kind 1 Home.
 */
class RetryAction(
    @JvmField val kind: Int,
    @JvmField val fragment: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> (fragment as HomeFragment).viewModel.refreshAll()
        }
    }
}
