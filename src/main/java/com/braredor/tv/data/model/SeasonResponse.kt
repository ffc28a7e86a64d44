/*
 * Gson maps a season's JSON onto this class, binding snake_case keys such as season_number to
 * camelCase properties through @SerializedName.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class SeasonResponse(
    @SerializedName("episodes") val episodes: List<Episode>,
    @SerializedName("id") val id: Int,
    @SerializedName("season_number") val seasonNumber: Int,
    @SerializedName("name") val name: String,
    @SerializedName("overview") val overview: String?,
    @SerializedName("poster_path") val posterPath: String?,
    @SerializedName("air_date") val airDate: String?
)
