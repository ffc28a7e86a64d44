package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * TMDB's genre list for movies or TV.
 */
data class GenreListResponse(
    @SerializedName("genres") val genres: List<Genre>
)
