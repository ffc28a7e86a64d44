package com.braredor.tv.data.api

import com.braredor.tv.data.model.TmdbFindResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * TMDB's find by external id (here an IMDb id), on the TMDB Retrofit.
 */
interface TmdbFindApiService {
    @GET("find/{external_id}")
    suspend fun findByExternalId(
        @Path("external_id") externalId: String,
        @Query("api_key") apiKey: String,
        @Query("external_source") externalSource: String
    ): Response<TmdbFindResponse>
}
