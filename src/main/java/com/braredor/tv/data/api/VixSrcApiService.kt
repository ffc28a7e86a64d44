/*
 * Talks to an embed host. Two calls fetch the embed page for a movie or for one episode, keyed by
 * TMDB id. A third pages through the host's catalogue of ids.
 */
package com.braredor.tv.data.api

import com.braredor.tv.data.model.VixSrcCatalogResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * VixSrc embed pages (HTML, only their status is read) and its paged catalogue of TMDB ids.
 */
interface VixSrcApiService {
    /**
     * The body is raw ResponseBody. Per OkHttp, a body that is not read must be closed so the
     * connection is released.
     */
    @GET("movie/{tmdb_id}")
    suspend fun getMovieEmbed(@Path("tmdb_id") tmdbId: Int): Response<ResponseBody>

    @GET("tv/{tmdb_id}/{season}/{episode}")
    suspend fun getTvEpisodeEmbed(
        @Path("tmdb_id") tmdbId: Int,
        @Path("season") season: Int,
        @Path("episode") episode: Int
    ): Response<ResponseBody>

    /**
     * The catalogue pages by offset, not by TMDB's page number. type is a path segment and lang a
     * query parameter.
     */
    @GET("api/list/{type}")
    suspend fun getCatalog(
        @Path("type") type: String,
        @Query("lang") lang: String,
        @Query("offset") offset: Int
    ): Response<VixSrcCatalogResponse>
}
