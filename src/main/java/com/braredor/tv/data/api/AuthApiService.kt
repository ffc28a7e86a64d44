/*
 * Retrofit calls for signing in, checking a token and the start, heartbeat and end steps of a play
 * session. Every call is wrapped in Response, so a non-2xx status comes back as a value whose
 * isSuccessful is false instead of throwing. Network failures still throw from the suspend call.
 */
package com.braredor.tv.data.api

import com.braredor.tv.data.model.LoginRequest
import com.braredor.tv.data.model.LoginResponse
import com.braredor.tv.data.model.SessionResponse
import com.braredor.tv.data.model.SessionStartRequest
import com.braredor.tv.data.model.SessionStartResponse
import com.braredor.tv.data.model.SessionTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The auth server: sign-in, session check and the play sessions that count against the plan's
 * limit. authorization is "Bearer <auth_token>".
 */
interface AuthApiService {
    /**
     * This is the only call here that sends no Authorization header.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @GET("auth/validate")
    suspend fun validate(@Header("Authorization") authorization: String): Response<SessionResponse>

    @POST("session/start")
    suspend fun startSession(
        @Header("Authorization") authorization: String,
        @Body request: SessionStartRequest
    ): Response<SessionStartResponse>

    /**
     * Heartbeat and end take the same SessionTokenRequest body and answer with SessionResponse,
     * the type validate also returns.
     */
    @POST("session/heartbeat")
    suspend fun heartbeat(
        @Header("Authorization") authorization: String,
        @Body request: SessionTokenRequest
    ): Response<SessionResponse>

    @POST("session/end")
    suspend fun endSession(
        @Header("Authorization") authorization: String,
        @Body request: SessionTokenRequest
    ): Response<SessionResponse>
}
