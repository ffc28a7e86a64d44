/*
 * Holds a title's IMDb id, null when the response lacks it.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchExternalIds(
    @SerializedName("imdbId") val imdbId: String?
)
