/*
 * Holds a session call's JSON reply; either field may be absent.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class SessionResponse(
    @SerializedName("ok") val ok: Boolean?,
    @SerializedName("error") val error: String?
)
