/*
 * Reply to a session start; both fields are nullable, so either may be missing.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class SessionStartResponse(
    @SerializedName("sessionToken") val sessionToken: String?,
    @SerializedName("error") val error: String?
)
