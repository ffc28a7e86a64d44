package app.core

/** State of the login form: Idle until a submit, then loading and a success or an error. */
sealed class LoginState {
    object Idle : LoginState()
}

object LoginLoading : LoginState()

/** Signed in; the session (token, username, tier) is already saved. */
class LoginSuccess(@JvmField val token: String) : LoginState()

class LoginError(@JvmField val message: String) : LoginState()
