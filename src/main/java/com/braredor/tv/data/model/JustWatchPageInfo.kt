/*
 * Paging state for a GraphQL list: nullable cursors that bound the current page, and flags for
 * whether earlier or later pages exist.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchPageInfo(
    @SerializedName("startCursor")
    val startCursor: String?,
    
    @SerializedName("endCursor")
    val endCursor: String?,
    
    @SerializedName("hasPreviousPage")
    val hasPreviousPage: Boolean,
    
    @SerializedName("hasNextPage")
    val hasNextPage: Boolean
)
