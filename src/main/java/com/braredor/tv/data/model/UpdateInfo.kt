/*
 * Gson model of an offered update: its version code and download URL.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class UpdateInfo(
    @SerializedName("versionCode") val versionCode: Int,
    @SerializedName("downloadUrl") val downloadUrl: String
)
