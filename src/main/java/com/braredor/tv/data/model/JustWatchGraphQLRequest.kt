/*
 * Holds a GraphQL request body that Gson serializes to JSON with the keys operationName, variables
 * and query.
 */
package com.braredor.tv.data.model

import com.google.gson.annotations.SerializedName

data class JustWatchGraphQLRequest(
    @SerializedName("operationName")
    val operationName: String,
    
    @SerializedName("variables")
    val variables: JustWatchVariables,
    
    @SerializedName("query")
    val query: String
)
