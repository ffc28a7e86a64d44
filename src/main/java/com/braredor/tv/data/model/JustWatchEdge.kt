/*
 * One result edge: its paging cursor and the JustWatchNode it wraps.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchEdge(
    @SerializedName("cursor") val cursor: String,
    @SerializedName("node") val node: JustWatchNode
)
