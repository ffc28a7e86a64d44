/*
 * Holds two lists of catalog items, one for movies and one for shows.
 */
package com.braredor.tv.data.repository

import com.braredor.tv.data.model.JustWatchCatalogItem

data class StreamingCategoryData(
    val movies: List<JustWatchCatalogItem>,
    val shows: List<JustWatchCatalogItem>
)
