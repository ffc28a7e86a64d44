package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * The cast of a movie or show, in billing order.
 */
data class Credits(
    @SerializedName("id") val id: Int,
    @SerializedName("cast") val cast: List<CastMember>
)
