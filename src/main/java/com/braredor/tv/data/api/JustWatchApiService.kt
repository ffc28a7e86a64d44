/*
 * A single POST carries a GraphQL query and its variables in the request body.
 */
package com.braredor.tv.data.api

import com.braredor.tv.data.model.JustWatchGraphQLRequest
import com.braredor.tv.data.model.JustWatchGraphQLResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * JustWatch's GraphQL endpoint.
 */
interface JustWatchApiService {
    /**
     * What comes back depends on the query inside the payload, not on this method's name.
     */
    @POST("graphql")
    suspend fun getPopularTitles(@Body payload: JustWatchGraphQLRequest): Response<JustWatchGraphQLResponse>
}
