/*
 * Holds a find reply's matches, split into nullable movie and TV-show lists.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class TmdbFindResponse(
    @SerializedName("movie_results") val movieResults: List<Movie>?,
    @SerializedName("tv_results") val tvResults: List<TvShow>?
)
