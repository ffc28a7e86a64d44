package app.core

import com.braredor.tv.ui.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/** LoginFragment's submit (kind 3): signs in with the trimmed username and password. */
class LoginCoroutine(
    @JvmField val viewModel: LoginViewModel,
    @JvmField val username: String,
    @JvmField val password: String,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runLoginAction(viewModel, username, password)
    }
}
