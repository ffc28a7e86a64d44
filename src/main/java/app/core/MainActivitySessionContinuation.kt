package app.core

import com.braredor.tv.ui.MainActivity

class MainActivitySessionContinuation(
    val activity: MainActivity,
) {

    // The returned session state is not used here.
    suspend fun validateSession() {
        activity.authRepository.validateSession()
    }

    suspend fun initialLoad() {
        // Any Exception from initialLoad stops here and never reaches the caller.
        try {
            activity.initialLoad()
        } catch (e: Exception) {
            // Load failures are ignored.
        }
    }
}
