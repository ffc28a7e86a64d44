package app.core

import com.braredor.tv.ui.MainActivity
import kotlinx.coroutines.CancellationException

class MainActivitySessionContinuation(
    val activity: MainActivity,
) {

    // The returned session state is not used here.
    suspend fun validateSession() {
        activity.authRepository.validateSession()
    }

    suspend fun initialLoad() {
        // Any failure from initialLoad stops here and never reaches the caller; cancellation does.
        try {
            activity.initialLoad()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Load failures are ignored.
        }
    }
}
