/*
 * Gson model of one Credits cast entry; character can be null.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class CastMember(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("character") val character: String?
)
