package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Representa la respuesta paginada de la API con una lista de elementos multimedia
 */
data class MediaResponse(
    @SerializedName("page") val page: Int,
    @SerializedName("results") val results: List<MediaItem>,
    @SerializedName("total_pages") val totalPages: Int,
    @SerializedName("total_results") val totalResults: Int
)
