package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One season as listed in a show's details; its episodes come from the season endpoint.
 */
data class Season(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("season_number") val seasonNumber: Int,
    @SerializedName("episode_count") val episodeCount: Int
)
