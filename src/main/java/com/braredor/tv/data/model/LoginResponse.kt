/*
 * Gson-mapped login reply with a token, username, tier and active flag; expiresAt is nullable, so
 * a null or absent value stays null.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("username") val username: String,
    @SerializedName("tier") val tier: Int,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("expiresAt") val expiresAt: String?
)
