/*
 * One result item: an object type string plus content, which may be null.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchNode(
    @SerializedName("objectType")
    val objectType: String,
    
    @SerializedName("content")
    val content: JustWatchContent?
)
