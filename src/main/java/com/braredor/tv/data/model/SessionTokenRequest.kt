/*
 * Request body that sends one session token under the key sessionToken.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class SessionTokenRequest(
    @SerializedName("sessionToken") val sessionToken: String
)
