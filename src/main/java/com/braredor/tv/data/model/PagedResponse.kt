package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a TMDB movie or TV list.
 */
data class PagedResponse<T>(
    @SerializedName("page") val page: Int,
    @SerializedName("results") val results: List<T>,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("total_results") val totalResults: Int
)
