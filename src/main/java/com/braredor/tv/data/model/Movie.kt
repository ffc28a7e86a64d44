package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * A TMDB movie, as the movie lists, the details and the find endpoint return it.
 */
data class Movie(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("original_title") val originalTitle: String,
    @SerializedName("overview") val overview: String,
    @SerializedName("poster_path") val posterPath: String?,
    @SerializedName("backdrop_path") val backdropPath: String?,
    @SerializedName("release_date") val releaseDate: String,
    @SerializedName("vote_average") val voteAverage: Double,
    @SerializedName("vote_count") val voteCount: Int,
    @SerializedName("popularity") val popularity: Double,
    @SerializedName("adult") val adult: Boolean,
    @SerializedName("genre_ids") val genreIds: List<Int>,
    @SerializedName("original_language") val originalLanguage: String,
    @SerializedName("video") val video: Boolean
) {
    /** "2019-05-24" gives "2019"; a missing or short date gives "". */
    val releaseYear: String
        get() = releaseDate.takeIf { it.length >= 4 }?.substring(0, 4) ?: ""

    /** One decimal, or "N/A" when there is no rating, as in MediaItem. */
    val formattedRating: String
        get() = if (voteAverage > 0) "%.1f".format(voteAverage) else "N/A"

    @JvmOverloads
    fun getFullPosterUrl(size: String = "w500"): String =
        if (posterPath != null) "$TMDB_IMAGE_BASE_URL$size$posterPath" else ""

    @JvmOverloads
    fun getFullBackdropUrl(size: String = "w1280"): String =
        if (backdropPath != null) "$TMDB_IMAGE_BASE_URL$size$backdropPath" else ""

    companion object {
        private const val TMDB_IMAGE_BASE_URL = "https://image.tmdb.org/t/p/"
    }
}
