package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One episode of a season.
 */
data class Episode(
    @SerializedName("id") val id: Int,
    @SerializedName("episode_number") val episodeNumber: Int,
    @SerializedName("name") val name: String,
    @SerializedName("overview") val overview: String?
)
