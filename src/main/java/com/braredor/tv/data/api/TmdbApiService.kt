/*
 * Retrofit reads against TMDB for lists, details, credits, genres, seasons, trending and search.
 * Every call sends the key as the api_key query parameter rather than a header. List calls take a
 * page number and most calls take a language code. Movie lists come back as PagedResponse<Movie>
 * and show lists as PagedResponse<TvShow>, while trending and search mix both kinds in one
 * MediaResponse.
 */
package com.braredor.tv.data.api

import com.braredor.tv.data.model.Credits
import com.braredor.tv.data.model.GenreListResponse
import com.braredor.tv.data.model.MediaResponse
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.PagedResponse
import com.braredor.tv.data.model.SeasonResponse
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.data.model.TvShowDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * TMDB v3, relative to the base URL that NetworkModule gives the TMDB Retrofit.
 */
interface TmdbApiService {
    /**
     * genreId is sent as text in with_genres. sortBy is passed through unchanged as TMDB's sort
     * key.
     */
    @GET("discover/movie")
    suspend fun discoverMoviesByGenre(
        @Query("api_key") apiKey: String,
        @Query("with_genres") genreId: String,
        @Query("page") page: Int,
        @Query("language") language: String,
        @Query("sort_by") sortBy: String
    ): Response<PagedResponse<Movie>>

    /**
     * This mirrors discoverMoviesByGenre for shows, with the same parameters.
     */
    @GET("discover/tv")
    suspend fun discoverTvByGenre(
        @Query("api_key") apiKey: String,
        @Query("with_genres") genreId: String,
        @Query("page") page: Int,
        @Query("language") language: String,
        @Query("sort_by") sortBy: String
    ): Response<PagedResponse<TvShow>>

    /**
     * Credits take no language parameter, unlike the detail calls.
     */
    @GET("movie/{movie_id}/credits")
    suspend fun getMovieCredits(
        @Path("movie_id") movieId: Int,
        @Query("api_key") apiKey: String
    ): Response<Credits>

    /**
     * This returns a single Movie, not a page.
     */
    @GET("movie/{movie_id}")
    suspend fun getMovieDetails(
        @Path("movie_id") movieId: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<Movie>

    /**
     * The genre list pairs the ids found in genreIds fields with their names in the given
     * language.
     */
    @GET("genre/movie/list")
    suspend fun getMovieGenres(
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<GenreListResponse>

    /**
     * Movies currently in cinemas. The show counterpart is getOnTheAirTvShows.
     */
    @GET("movie/now_playing")
    suspend fun getNowPlayingMovies(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<Movie>>

    @GET("tv/on_the_air")
    suspend fun getOnTheAirTvShows(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<TvShow>>

    @GET("movie/popular")
    suspend fun getPopularMovies(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<Movie>>

    @GET("tv/popular")
    suspend fun getPopularTvShows(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<TvShow>>

    /**
     * Both the show id and the season number are path segments, and the result holds that season's
     * episodes.
     */
    @GET("tv/{tv_id}/season/{season_number}")
    suspend fun getSeasonDetails(
        @Path("tv_id") tvId: Int,
        @Path("season_number") seasonNumber: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<SeasonResponse>

    /**
     * This is paged like the other lists, so page selects which block of similar titles is
     * returned.
     */
    @GET("movie/{movie_id}/similar")
    suspend fun getSimilarMovies(
        @Path("movie_id") movieId: Int,
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<Movie>>

    @GET("tv/{tv_id}/similar")
    suspend fun getSimilarTvShows(
        @Path("tv_id") tvShowId: Int,
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<TvShow>>

    @GET("movie/top_rated")
    suspend fun getTopRatedMovies(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<Movie>>

    @GET("tv/top_rated")
    suspend fun getTopRatedTvShows(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<TvShow>>

    /**
     * The weekly window mixes movies and shows in one MediaResponse. Callers that want one kind
     * must filter, as ViewModelTask does with isMovie.
     */
    @GET("trending/all/week")
    suspend fun getTrendingThisWeekMulti(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<MediaResponse>

    /**
     * Same as the weekly call but over a one-day window.
     */
    @GET("trending/all/day")
    suspend fun getTrendingTodayMulti(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<MediaResponse>

    @GET("genre/tv/list")
    suspend fun getTvGenres(
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<GenreListResponse>

    @GET("tv/{tv_id}/credits")
    suspend fun getTvShowCredits(
        @Path("tv_id") tvShowId: Int,
        @Query("api_key") apiKey: String
    ): Response<Credits>

    /**
     * Show details use their own response type instead of TvShow.
     */
    @GET("tv/{tv_id}")
    suspend fun getTvShowDetails(
        @Path("tv_id") tvId: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<TvShowDetailsResponse>

    @GET("movie/upcoming")
    suspend fun getUpcomingMovies(
        @Query("api_key") apiKey: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<PagedResponse<Movie>>

    /**
     * Retrofit URL-encodes query, so spaces and symbols in user input are safe to pass as typed.
     */
    @GET("search/multi")
    suspend fun searchMulti(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("language") language: String
    ): Response<MediaResponse>
}
