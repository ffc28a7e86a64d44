/*
 * Gson-mapped login body holding a username and a password under identical keys.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
