/*
 * Gson models of VixSrc's paged catalogue and its entries.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of VixSrc's catalogue.
 */
data class VixSrcCatalogResponse(
    @SerializedName("data") val data: List<VixSrcCatalogItem>,
    @SerializedName("last_page") val lastPage: Int
)

/**
 * An entry's TMDB id, null when the entry lacks one.
 */
data class VixSrcCatalogItem(
    @SerializedName("tmdb_id") val tmdbId: Int?
)
