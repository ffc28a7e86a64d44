/*
 * One page of titles, mapped by Gson: the overall count, this page's paging info and the edges it
 * holds.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchPopularTitles(
    @SerializedName("totalCount")
    val totalCount: Int,
    
    @SerializedName("pageInfo")
    val pageInfo: JustWatchPageInfo,
    
    @SerializedName("edges")
    val edges: List<JustWatchEdge>
)
