/*
 * Gson model of one genre as GenreListResponse lists it.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class Genre(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
