package com.braredor.tv.data.repository

import app.core.ErrorState
import app.core.Resource
import app.core.SuccessState
import com.braredor.tv.data.api.AuthApiService
import com.braredor.tv.data.model.LoginRequest
import com.braredor.tv.data.model.SessionResponse
import com.braredor.tv.data.model.SessionStartRequest
import com.braredor.tv.data.model.SessionStartResponse
import com.braredor.tv.data.model.SessionTokenRequest
import com.braredor.tv.service.SessionManager
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response

/**
 * Sign-in and play sessions against the auth server. The session lives in SessionManager's prefs:
 * auth_token, username and tier after a login, session_token while a play session is open.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val authApiService: AuthApiService,
    private val sessionManager: SessionManager
) {
    private val prefs get() = sessionManager.prefs

    private val authorization get() = "Bearer ${prefs.getString("auth_token", "")}"

    /**
     * SuccessState with the token, after the session is saved; ErrorState with the server's
     * message when it refuses.
     */
    suspend fun login(username: String, password: String): Resource<String> = try {
        val response = authApiService.login(LoginRequest(username, password))
        val body = response.body()
        if (response.isSuccessful && body != null) {
            prefs.edit()
                .putString("auth_token", body.token)
                .putString("username", body.username)
                .putInt("tier", body.tier)
                .apply()
            SuccessState(body.token, null)
        } else {
            ErrorState(errorOf(response, SessionResponse::class.java)?.error ?: "Errore ${response.code()}")
        }
    } catch (e: Exception) {
        ErrorState(e.message ?: "Errore di rete")
    }

    /** True while the server still accepts the saved token. */
    suspend fun validateSession(): Boolean = try {
        val response = authApiService.validate(authorization)
        response.isSuccessful && response.body()?.ok == true
    } catch (e: Exception) {
        false
    }

    /**
     * Opens a play session for this device and saves its token. A refusal is an ErrorState whose
     * code is the server's error, e.g. "too_many_sessions".
     */
    suspend fun startPlaySession(): Resource<String> = try {
        val deviceId = prefs.getString("device_id", null) ?: ""
        val response = authApiService.startSession(authorization, SessionStartRequest(deviceId))
        val body = if (response.isSuccessful) response.body() else errorOf(response, SessionStartResponse::class.java)
        val token = body?.sessionToken
        if (token != null) {
            prefs.edit().putString("session_token", token).apply()
            SuccessState(token, null)
        } else {
            ErrorState(body?.error ?: "Errore ${response.code()}", body?.error)
        }
    } catch (e: Exception) {
        ErrorState(e.message ?: "Errore di rete")
    }

    /**
     * False when the server no longer knows the play session (ended elsewhere or over the limit);
     * a network failure keeps the session.
     */
    suspend fun heartbeatPlaySession(): Boolean = try {
        val token = prefs.getString("session_token", null) ?: ""
        val response = authApiService.heartbeat(authorization, SessionTokenRequest(token))
        response.isSuccessful && response.body()?.ok == true
    } catch (e: Exception) {
        true
    }

    /** Closes the open play session, if any, and forgets its token. */
    suspend fun endPlaySession() {
        val token = prefs.getString("session_token", null) ?: return
        prefs.edit().remove("session_token").apply()
        try {
            authApiService.endSession(authorization, SessionTokenRequest(token))
        } catch (e: Exception) {
            // The token is already forgotten; the server keeps the session until it expires.
        }
    }

    /** The player stopped: its stream slot is given back. */
    suspend fun releaseStreamSession() = endPlaySession()

    private fun <T> errorOf(response: Response<*>, type: Class<T>): T? = try {
        response.errorBody()?.string()?.let { Gson().fromJson(it, type) }
    } catch (e: Exception) {
        null
    }
}
