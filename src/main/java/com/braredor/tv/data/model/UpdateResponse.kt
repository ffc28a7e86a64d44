/*
 * Gson envelope of the update reply; data is null when absent.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class UpdateResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("data") val data: UpdateInfo?
)
