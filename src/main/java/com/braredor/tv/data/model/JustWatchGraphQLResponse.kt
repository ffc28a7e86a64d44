/*
 * Top-level GraphQL reply; data is nullable, so a reply that lacks it can still be mapped.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchGraphQLResponse(
    @SerializedName("data")
    val data: JustWatchData?
)
