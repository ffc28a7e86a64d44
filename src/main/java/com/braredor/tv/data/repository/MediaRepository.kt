/*
 * Wraps a movie and TV web API in cold Kotlin flows that callers collect to show a loading state,
 * then data or an error. Each public method follows the same path. It emits a LoadingState, reads
 * the current language from the shared LanguageManager (the two credits calls skip this step),
 * calls the matching TmdbApiService endpoint with the injected key, then emits one SuccessState or
 * ErrorState and completes. The only shared state is the injected service, the key and the
 * LanguageManager, so the methods can be called in any order and as often as needed. List
 * endpoints turn a missing body into an empty list, while single-item endpoints turn it into an
 * error.
 */
package com.braredor.tv.data.repository

import android.content.Context
import app.core.ErrorState
import app.core.LanguageManager
import app.core.LoadingState
import app.core.Resource
import app.core.SuccessState
import com.braredor.tv.data.api.TmdbApiService
import com.braredor.tv.data.model.Credits
import com.braredor.tv.data.model.Genre
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.SeasonResponse
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.data.model.TvShowDetailsResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Hilt keeps one instance for the app, so the key and the LanguageManager below are shared by
 * every flow it hands out. Because the key is injected as a plain String, the dependency graph
 * must provide a String binding alongside the service.
 */
@Singleton
class MediaRepository @Inject constructor(
    private val apiService: TmdbApiService,
    private val apiKey: String,
    @param:ApplicationContext private val context: Context
) {

    /**
     * Built once from the application context. Each flow asks it for the language when the flow is
     * collected, not when it is created, so a flow built before a language change still uses the
     * new language if it is collected afterwards.
     */
    private val languageManager = LanguageManager(context)

    /**
     * The flow body runs again on every collection, so collecting one flow twice sends two
     * requests. In the normal course it emits two values: a LoadingState, then one SuccessState or
     * ErrorState. The genre id is sent as text (28 becomes "28"), and the request always asks for
     * popularity-descending order.
     */
    fun discoverMoviesByGenre(genreId: Int, page: Int = 1): Flow<Resource<List<Movie>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response =
                apiService.discoverMoviesByGenre(
                    apiKey = apiKey,
                    genreId = genreId.toString(),
                    page = page,
                    language = languageCode,
                    sortBy = "popularity.desc"
                )

            // Any status outside the success range goes to the else branch. A successful status
            // with no body still counts as success.
            if (response.isSuccessful) {
                // A missing body or missing results become an empty list rather than an error, so
                // the caller sees an empty page instead of a failure.
                val movies = response.body()?.results ?: emptyList()

                emit(SuccessState(movies, null))
            } else {
                // The text joins the status code and reason phrase. For example, status 404 with
                // reason "Not Found" gives "Error: 404 Not Found".
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            // Network and parsing exceptions thrown inside the try end up here. If the exception
            // carries no localized message, the fixed fallback text is emitted instead.
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Mirrors discoverMoviesByGenre for TV, with the same fixed popularity sort, the same
     * genre-id-to-text conversion and the same empty-list handling of a missing body.
     */
    fun discoverTvByGenre(genreId: Int, page: Int = 1): Flow<Resource<List<TvShow>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response =
                apiService.discoverTvByGenre(
                    apiKey = apiKey,
                    genreId = genreId.toString(),
                    page = page,
                    language = languageCode,
                    sortBy = "popularity.desc"
                )

            if (response.isSuccessful) {
                val tvShows = response.body()?.results ?: emptyList()

                emit(SuccessState(tvShows, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * No language argument is passed here, so a change of app language does not alter this
     * request, unlike the details and list calls.
     */
    fun getMovieCredits(movieId: Int): Flow<Resource<Credits>> = flow {
        emit(LoadingState(null, null))
        try {
            val response = apiService.getMovieCredits(movieId, apiKey)

            if (response.isSuccessful) {
                val credits = response.body()

                // A single object has no empty fallback, so a successful reply without a body is
                // reported as the error "Credits not found" rather than as success.
                if (credits != null) {
                    emit(SuccessState(credits, null))
                } else {
                    emit(ErrorState("Credits not found"))
                }
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Same single-object pattern as the credits call, but the current language code is sent so
     * that titles and overview come back in that language.
     */
    fun getMovieDetails(movieId: Int): Flow<Resource<Movie>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response = apiService.getMovieDetails(movieId, apiKey, languageCode)

            if (response.isSuccessful) {
                val movie = response.body()

                if (movie != null) {
                    emit(SuccessState(movie, null))
                } else {
                    emit(ErrorState("Movie not found"))
                }
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Genre names are requested in the current language, and nothing is cached here, so every
     * collection fetches them again.
     */
    fun getMovieGenres(): Flow<Resource<List<Genre>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response = apiService.getMovieGenres(apiKey, languageCode)

            if (response.isSuccessful) {
                // In this reply the list sits under genres instead of results, and a missing body
                // or list gives an empty list.
                val genres = response.body()?.genres ?: emptyList()

                emit(SuccessState(genres, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * The page defaults to 1 and is passed through without any check, so callers must keep it
     * within the range the server accepts.
     */
    fun getNowPlayingMovies(page: Int = 1): Flow<Resource<List<Movie>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response =
                apiService.getNowPlayingMovies(
                    apiKey = apiKey,
                    page = page,
                    language = languageCode
                )
            if (response.isSuccessful) {
                val movies = response.body()?.results ?: emptyList()
                emit(SuccessState(movies, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Same list pattern as getPopularTvShows, differing only in the endpoint called.
     */
    fun getOnTheAirTvShows(page: Int = 1): Flow<Resource<List<TvShow>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response =
                apiService.getOnTheAirTvShows(apiKey = apiKey, page = page, language = languageCode)

            if (response.isSuccessful) {
                val tvShows = response.body()?.results ?: emptyList()

                emit(SuccessState(tvShows, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Follows the shared list pattern: loading, then either the page's results (empty if the body
     * is missing) or a status error.
     */
    fun getPopularMovies(page: Int = 1): Flow<Resource<List<Movie>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response =
                apiService.getPopularMovies(apiKey = apiKey, page = page, language = languageCode)

            if (response.isSuccessful) {
                val movies = response.body()?.results ?: emptyList()

                emit(SuccessState(movies, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * TV counterpart of getPopularMovies, with the same paging default and empty-list fallback.
     */
    fun getPopularTvShows(page: Int = 1): Flow<Resource<List<TvShow>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response =
                apiService.getPopularTvShows(apiKey = apiKey, page = page, language = languageCode)

            if (response.isSuccessful) {
                val tvShows = response.body()?.results ?: emptyList()

                emit(SuccessState(tvShows, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Needs both the show id and the season number, and nothing here checks that the season
     * exists. A season the show lacks comes back as either a status error or "Season not found",
     * depending on what the server returns.
     */
    fun getSeasonDetails(tvId: Int, seasonNumber: Int): Flow<Resource<SeasonResponse>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response = apiService.getSeasonDetails(tvId, seasonNumber, apiKey, languageCode)

            if (response.isSuccessful) {
                val season = response.body()

                if (season != null) {
                    emit(SuccessState(season, null))
                } else {
                    emit(ErrorState("Season not found"))
                }
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * The arguments are positional here, so their order must match the service signature: id, key,
     * page, language. Swapping page and id would still compile, because both are Int.
     */
    fun getSimilarMovies(movieId: Int, page: Int = 1): Flow<Resource<List<Movie>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response = apiService.getSimilarMovies(movieId, apiKey, page, languageCode)

            if (response.isSuccessful) {
                val movies = response.body()?.results ?: emptyList()

                emit(SuccessState(movies, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Same positional-argument rule as getSimilarMovies. The Int id and the page could be swapped
     * without a compile error.
     */
    fun getSimilarTvShows(tvShowId: Int, page: Int = 1): Flow<Resource<List<TvShow>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response = apiService.getSimilarTvShows(tvShowId, apiKey, page, languageCode)

            if (response.isSuccessful) {
                val tvShows = response.body()?.results ?: emptyList()

                emit(SuccessState(tvShows, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Same list pattern as getPopularMovies. The language is read once per collection.
     */
    fun getTopRatedMovies(page: Int = 1): Flow<Resource<List<Movie>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()
            val response =
                apiService.getTopRatedMovies(apiKey = apiKey, page = page, language = languageCode)
            if (response.isSuccessful) {
                val movies = response.body()?.results ?: emptyList()
                emit(SuccessState(movies, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * TV counterpart of getTopRatedMovies, with the same empty-list fallback and error text.
     */
    fun getTopRatedTvShows(page: Int = 1): Flow<Resource<List<TvShow>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()
            val response =
                apiService.getTopRatedTvShows(apiKey = apiKey, page = page, language = languageCode)
            if (response.isSuccessful) {
                val tvShows = response.body()?.results ?: emptyList()
                emit(SuccessState(tvShows, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Unlike most calls here, this one sends a locale tag instead of a plain language code, and it
     * returns mixed MediaItem entries rather than a single media type.
     */
    fun getTrendingThisWeek(page: Int = 1): Flow<Resource<List<MediaItem>>> = flow {
        emit(LoadingState(null, null))
        try {
            // Trending asks in the locale form of the chosen language (it-IT, en-US).
            val response = apiService.getTrendingThisWeekMulti(
                apiKey = apiKey,
                page = page,
                language = languageManager.getLocaleTag()
            )
            if (response.isSuccessful) {
                // People are dropped after the page arrives, so a page can hold fewer items than
                // the server sent. For example, a page of 20 that includes 3 people yields 17
                // items. Entries with any other mediaType value are kept.
                val trendingItems = response.body()?.results
                    ?.filter { it.mediaType != "person" }
                    ?: emptyList()
                emit(SuccessState(trendingItems, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Identical to getTrendingThisWeek except for the endpoint's time window. It uses the same
     * locale tag and the same person filter.
     */
    fun getTrendingToday(page: Int = 1): Flow<Resource<List<MediaItem>>> = flow {
        emit(LoadingState(null, null))
        try {
            // The same locale form as the weekly trending call.
            val response = apiService.getTrendingTodayMulti(
                apiKey = apiKey,
                page = page,
                language = languageManager.getLocaleTag()
            )
            if (response.isSuccessful) {
                val trendingItems = response.body()?.results
                    ?.filter { it.mediaType != "person" }
                    ?: emptyList()
                emit(SuccessState(trendingItems, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * TV counterpart of getMovieGenres. Names follow the current language and are fetched again on
     * each collection.
     */
    fun getTvGenres(): Flow<Resource<List<Genre>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()

            val response = apiService.getTvGenres(apiKey, languageCode)

            if (response.isSuccessful) {
                val genres = response.body()?.genres ?: emptyList()

                emit(SuccessState(genres, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Like getMovieCredits, this call sends no language, and a successful reply without a body
     * becomes "Credits not found".
     */
    fun getTvShowCredits(tvShowId: Int): Flow<Resource<Credits>> = flow {
        emit(LoadingState(null, null))

        try {
            val response = apiService.getTvShowCredits(tvShowId, apiKey)

            if (response.isSuccessful) {
                val credits = response.body()

                if (credits != null) {
                    emit(SuccessState(credits, null))
                } else {
                    emit(ErrorState("Credits not found"))
                }
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Returns the dedicated details type rather than TvShow. A successful reply with no body is
     * reported as "TV show not found".
     */
    fun getTvShowDetails(tvId: Int): Flow<Resource<TvShowDetailsResponse>> = flow {
        emit(LoadingState(null, null))

        try {
            val languageCode = languageManager.getLanguageCode()
            val response = apiService.getTvShowDetails(tvId, apiKey, languageCode)

            if (response.isSuccessful) {
                val details = response.body()

                if (details != null) {
                    emit(SuccessState(details, null))
                } else {
                    emit(ErrorState("TV show not found"))
                }
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * Same list pattern as the other movie list calls, with page 1 by default and an empty list
     * when the body is missing.
     */
    fun getUpcomingMovies(page: Int = 1): Flow<Resource<List<Movie>>> = flow {

        emit(LoadingState(null, null))

        try {
            val languageCode = languageManager.getLanguageCode()

            val response =
                apiService.getUpcomingMovies(apiKey = apiKey, page = page, language = languageCode)

            if (response.isSuccessful) {
                val movies = response.body()?.results ?: emptyList()
                emit(SuccessState(movies, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }

    /**
     * The query is passed exactly as given. An empty or blank query is not rejected here and is
     * sent to the server, whose reply decides the outcome.
     */
    fun searchMulti(query: String, page: Int = 1): Flow<Resource<List<MediaItem>>> = flow {
        emit(LoadingState(null, null))
        try {
            val languageCode = languageManager.getLanguageCode()
            val response =
                apiService.searchMulti(
                    apiKey = apiKey,
                    query = query,
                    page = page,
                    language = languageCode
                )
            if (response.isSuccessful) {
                // Uses the same person filter as the trending calls, so search results only
                // contain the non-person entries of each page, and a page can come back shorter
                // than the server's.
                val searchResults = response.body()?.results
                    ?.filter { it.mediaType != "person" }
                    ?: emptyList()
                emit(SuccessState(searchResults, null))
            } else {
                emit(ErrorState("Error: ${response.code()} ${response.message()}"))
            }
        } catch (e: Exception) {
            emit(ErrorState(e.localizedMessage ?: "An unexpected error occurred"))
        }
    }
}
