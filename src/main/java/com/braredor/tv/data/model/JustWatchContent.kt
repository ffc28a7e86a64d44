/*
 * Gson model wrapping a title's external ids, which may be null.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchContent(
    @SerializedName("externalIds") val externalIds: JustWatchExternalIds?
)
