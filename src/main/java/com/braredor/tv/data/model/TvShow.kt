/*
 * Gson model of a TMDB show from list and find results, with derived display values: the first-air
 * year, a rating string and a full poster URL.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * A TMDB TV show, as the TV lists and the find endpoint return it.
 */
data class TvShow(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("original_name") val originalName: String,
    @SerializedName("overview") val overview: String,
    @SerializedName("poster_path") val posterPath: String?,
    @SerializedName("backdrop_path") val backdropPath: String?,
    @SerializedName("first_air_date") val firstAirDate: String,
    @SerializedName("vote_average") val voteAverage: Double,
    @SerializedName("vote_count") val voteCount: Int,
    @SerializedName("popularity") val popularity: Double,
    @SerializedName("genre_ids") val genreIds: List<Int>,
    @SerializedName("original_language") val originalLanguage: String,
    @SerializedName("episode_run_time") val episodeRunTime: List<Int>
) {
    /** "2019-05-24" gives "2019"; a missing or short date gives "". */
    val firstAirYear: String
        get() = firstAirDate.takeIf { it.length >= 4 }?.substring(0, 4) ?: ""

    /**
     * 7.456 gives "7.5", and zero or below gives "N/A"; the default locale sets the decimal
     * separator.
     */
    val formattedRating: String
        get() = if (voteAverage > 0) "%.1f".format(voteAverage) else "N/A"

    @JvmOverloads
    fun getFullPosterUrl(size: String = "w500"): String =
        if (posterPath != null) "https://image.tmdb.org/t/p/$size$posterPath" else ""
}
