/*
 * Request body that sends one device identifier under the key deviceId.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class SessionStartRequest(
    @SerializedName("deviceId") val deviceId: String
)
