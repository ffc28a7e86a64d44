package com.braredor.tv.data.model

/**
 * A title of a JustWatch top list: its IMDb id and type, then the TMDB id and metadata found for
 * it.
 */
data class JustWatchCatalogItem(
    val imdbId: String,
    val objectType: String,
    val tmdbId: Int? = null,
    val title: String? = null,
    val releaseDate: String? = null,
    val posterPath: String? = null
)
