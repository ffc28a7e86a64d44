package com.braredor.tv.data.repository

import com.braredor.tv.data.api.JustWatchApiService
import com.braredor.tv.data.api.TmdbFindApiService
import com.braredor.tv.data.api.VixSrcApiService
import com.braredor.tv.data.model.JustWatchCatalogItem
import com.braredor.tv.data.model.JustWatchGraphQLRequest
import com.braredor.tv.data.model.JustWatchTitleFilter
import com.braredor.tv.data.model.JustWatchVariables

import javax.inject.Inject
import javax.inject.Singleton

import app.core.ErrorState
import app.core.LoadingState
import app.core.Resource
import app.core.SuccessState

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class StreamingTopListsRepository @Inject constructor(
    private val justWatchApiService: JustWatchApiService,
    private val tmdbFindApiService: TmdbFindApiService,
    private val vixSrcApiService: VixSrcApiService,
    private val apiKey: String
) {

    /**
     * Convert a list of IMDb IDs to TMDB IDs with metadata
     */
    private suspend fun convertToTmdbIds(imdbItems: List<JustWatchCatalogItem>): List<JustWatchCatalogItem> {
        return kotlinx.coroutines.coroutineScope {
            // Each item gets its own async. Any exception inside it becomes null, so one failed
            // lookup drops only that item and does not cancel the rest.
            val deferredConversions = imdbItems.mapIndexed { index, item ->
            async {
                try {
                    // Requests are spread out so they do not all start at once. Item 0 starts at
                    // once and item 9 starts after 900 ms, so a full batch of 10 lookups takes at
                    // least 0.9 s.
                    delay(index * 100L) // Stagger the requests

                    val findResponse = tmdbFindApiService.findByExternalId(
                        externalId = item.imdbId,
                        apiKey = apiKey,
                        externalSource = "imdb_id"
                    )

                    if (findResponse.isSuccessful) {
                        val response = findResponse.body()

                        // Only "MOVIE" and "SHOW" are mapped. Any other objectType is dropped.
                        when (item.objectType) {
                            "MOVIE" -> {
                                // Only the first TMDB match for the IMDb ID is used. Later matches
                                // are ignored.
                                val movie = response?.movieResults?.firstOrNull()
                                if (movie != null) {
                                    item.copy(
                                        tmdbId = movie.id,
                                        title = movie.title,
                                        releaseDate = movie.releaseDate,
                                        posterPath = movie.posterPath
                                    )
                                } else null
                            }
                            "SHOW" -> {
                                val show = response?.tvResults?.firstOrNull()
                                if (show != null) {
                                    item.copy(
                                        tmdbId = show.id,
                                        title = show.name,
                                        releaseDate = show.firstAirDate,
                                        posterPath = show.posterPath
                                    )
                                } else null
                            }
                            else -> null
                        }
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }

            // awaitAll keeps input order, so the JustWatch ranking survives. filterNotNull drops
            // items with no TMDB match, so the result can be shorter than the input, or empty.
            val converted = deferredConversions.awaitAll()
                .filterNotNull()

            converted
        }
    }

    /**
     * Check VixSrc availability for items with TMDB IDs
     * Items that don't exist in VixSrc will be filtered out
     */
    suspend fun checkVixSrcAvailability(items: List<JustWatchCatalogItem>): List<JustWatchCatalogItem> {
        // Checks run one after another, one request per item, and input order is kept. An item is
        // dropped if it has no tmdbId, has another objectType, gets a non-success response or
        // throws.
        val available = mutableListOf<JustWatchCatalogItem>()

        items.forEach { item ->
            val tmdbId = item.tmdbId
            if (tmdbId != null) {
                try {
                    when (item.objectType) {
                        "MOVIE" -> {
                            val response = vixSrcApiService.getMovieEmbed(tmdbId)
                            if (response.isSuccessful) {
                                available.add(item)
                            }
                        }
                        "SHOW" -> {
                            // Try first episode to check if show exists
                            val response = vixSrcApiService.getTvEpisodeEmbed(tmdbId, 1, 1)
                            if (response.isSuccessful) {
                                available.add(item)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Skip items whose check fails
                }
            }
        }

        return available
    }

    companion object {
        private const val RATE_LIMIT_DELAY = 200L
    }

    /**
     * Fetches top content from JustWatch by streaming service and content type
     * @param providerId JustWatch streaming provider ID (e.g., "nfx" for Netflix), null for all
     * @param objectType "MOVIE" or "SHOW"
     * @param listType "TRENDING" or "POPULAR"
     * @param count Number of items to fetch
     */
    private suspend fun getTopContent(
        providerId: String?,
        objectType: String,
        listType: String,
        count: Int
    ): List<JustWatchCatalogItem> {
        // Per title, the query asks only for objectType and the IMDb ID. Title, date, poster and
        // TMDB ID come later from the TMDB lookup.
        val query =
            """
            query GetPopularTitles(
                ${'$'}country: Country!,
                ${'$'}popularTitlesFilter: TitleFilter,
                ${'$'}afterCursor: String,
                ${'$'}popularTitlesSortBy: PopularTitlesSorting! = POPULAR,
                ${'$'}first: Int!,
                ${'$'}language: Language!,
                ${'$'}offset: Int = 0,
                ${'$'}sortRandomSeed: Int! = 0,
            ) {
                popularTitles(
                    country: ${'$'}country,
                    filter: ${'$'}popularTitlesFilter,
                    offset: ${'$'}offset,
                    after: ${'$'}afterCursor,
                    sortBy: ${'$'}popularTitlesSortBy,
                    first: ${'$'}first,
                    sortRandomSeed: ${'$'}sortRandomSeed
                ) {
                    totalCount
                    pageInfo {
                        startCursor
                        endCursor
                        hasPreviousPage
                        hasNextPage
                    }
                    edges {
                        ...PopularTitleGraphql
                    }
                }
            }

            fragment PopularTitleGraphql on PopularTitlesEdge {
                cursor
                node {
                    objectType
                    content(country: ${'$'}country, language: ${'$'}language) {
                        externalIds {
                            imdbId
                        }
                    }
                }
            }
        """

        val payload = JustWatchGraphQLRequest(
            "GetPopularTitles",
            query = query,
            variables = JustWatchVariables(
                first = count,
                popularTitlesFilter = JustWatchTitleFilter(
                    objectTypes = listOf(objectType),
                    packages = if (providerId != null) listOf(providerId) else null
                ),
                popularTitlesSortBy = listType
            )
        )

        val response = justWatchApiService.getPopularTitles(payload)

        if (response.isSuccessful && response.body()?.data?.popularTitles != null) {
            // The condition above ensures that the body, data and popularTitles are all non-null
            // before this chain of !! runs.
            val edges = response.body()!!.data!!.popularTitles!!.edges

            val allItems = edges
                .mapNotNull { edge ->
                    val imdbId = edge.node.content?.externalIds?.imdbId
                    // Edges without an external ID, or whose ID lacks the "tt" prefix, are
                    // skipped. A page of 10 edges can therefore yield fewer than 10 items.
                    if (imdbId != null && !imdbId.isNullOrBlank() && imdbId.startsWith("tt")) {
                        JustWatchCatalogItem(
                            imdbId = imdbId,
                            objectType = edge.node.objectType
                        )
                    } else null
                }

            // Two caps apply. The list is cut to count, and conversion is limited to at most 10
            // items whatever count is.
            val items =
                allItems
                    .take(count)

            // Only the first 10 items are converted
            val itemsToConvert = items.take(10)

            // Convert IMDb IDs to TMDB IDs
            return convertToTmdbIds(itemsToConvert)
        } else {
            // A failed or empty response throws instead of returning an empty list. Callers decide
            // whether that fails the whole request or only one entry.
            throw Exception("Failed to fetch data from JustWatch: ${response.message()}")
        }
    }

    /**
     * Fetches trending or popular content for a specific streaming provider
     */
    private suspend fun getTopContentForProvider(
        providerId: String?,
        listType: String = "TRENDING"
    ): StreamingCategoryData {
        // Movies and shows are fetched in sequence with a 1 s gap. If the movie fetch throws, the
        // show fetch never runs and the exception reaches the caller.
        val movies = getTopContent(providerId = providerId, "MOVIE", listType, count = 10)
        delay(1000) // Pause between the movie and show requests
        val shows = getTopContent(providerId = providerId, "SHOW", listType, count = 10)
        return StreamingCategoryData(movies = movies, shows = shows)
    }

    /**
     * Fetches list of available streaming services that have content
     * Checks 8 lists in parallel
     */
    fun getAvailableStreamingTopLists(): Flow<Resource<Map<String, StreamingCategoryData>>> = flow {
        emit(LoadingState(null, null))
        try {
            // coroutineScope does not finish until every async below has completed. Each async
            // catches its own exceptions, so one provider failing does not cancel the others.
            kotlinx.coroutines.coroutineScope {
                // Streaming services to check in parallel as (providerId, objectType, listType)
                val servicesToCheck = listOf(
                    // General/worldwide lists first
                    "Worldwide Trending" to Triple(null, "MOVIE", "TRENDING"),
                    "Weekly Popular" to Triple(null, "MOVIE", "POPULAR"),
                    // Streaming services, all with the TRENDING list
                    "Netflix" to Triple("nfx", "MOVIE", "TRENDING"),
                    "Disney+" to Triple("dnp", "MOVIE", "TRENDING"),
                    "Apple TV" to Triple("atp", "MOVIE", "TRENDING"),
                    "Paramount Plus" to Triple("pmp", "MOVIE", "TRENDING"),
                    "Now TV" to Triple("ntv", "MOVIE", "TRENDING"),
                    "Prime Video" to Triple("prv", "MOVIE", "TRENDING")
                )

                // Launch all requests in parallel
                val deferredResults = servicesToCheck.map { (serviceName, params) ->
                    async {
                        val (providerId, objectType, listType) = params
                        try {
                            // Small random delay before each request
                            kotlinx.coroutines.delay((0..500).random().toLong())

                            val data = getTopContent(providerId = providerId, objectType, listType, count = 10)
                            serviceName to StreamingCategoryData(movies = data, shows = emptyList())
                        } catch (e: Exception) {
                            // Return service with empty data on error - we'll filter it out later
                            serviceName to StreamingCategoryData(movies = emptyList(), shows = emptyList())
                        }
                    }
                }

                // Wait for all requests to complete
                val results = mutableMapOf<String, StreamingCategoryData>()
                // Results are awaited in list order, and mutableMapOf keeps insertion order. The
                // map therefore follows servicesToCheck, with the worldwide lists first.
                deferredResults.forEach { deferred ->
                    val (serviceName, categoryData) = deferred.await()

                    // Only add services with content
                    if (categoryData.movies.isNotEmpty()) {
                        results[serviceName] = categoryData
                    }
                }

                emit(SuccessState(results, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(ErrorState(e.message ?: "Failed to fetch streaming top lists"))
        }
    }

    /**
     * Fetches TV shows streaming service top lists
     * Checks 8 lists in parallel
     */
    fun getAvailableStreamingTopListsForShows(): Flow<Resource<Map<String, StreamingCategoryData>>> = flow {
        emit(LoadingState(null, null))
        try {
            kotlinx.coroutines.coroutineScope {
                // Streaming services to check in parallel for TV shows as (providerId, objectType, listType)
                val servicesToCheck = listOf(
                    // General/worldwide lists first
                    "Worldwide Trending" to Triple(null, "SHOW", "TRENDING"),
                    "Weekly Popular" to Triple(null, "SHOW", "POPULAR"),
                    // Streaming services, all with the TRENDING list
                    "Netflix" to Triple("nfx", "SHOW", "TRENDING"),
                    "Disney+" to Triple("dnp", "SHOW", "TRENDING"),
                    "Apple TV" to Triple("atp", "SHOW", "TRENDING"),
                    "Paramount Plus" to Triple("pmp", "SHOW", "TRENDING"),
                    "Now TV" to Triple("ntv", "SHOW", "TRENDING"),
                    "Prime Video" to Triple("prv", "SHOW", "TRENDING")
                )

                // Launch all requests in parallel
                val deferredResults = servicesToCheck.map { (serviceName, params) ->
                    async {
                        val (providerId, objectType, listType) = params
                        try {
                            // Small random delay before each request
                            kotlinx.coroutines.delay((0..500).random().toLong())

                            val data = getTopContent(providerId = providerId, objectType, listType, count = 10)
                            serviceName to StreamingCategoryData(movies = emptyList(), shows = data)
                        } catch (e: Exception) {
                            // Return service with empty data on error - we'll filter it out later
                            serviceName to StreamingCategoryData(movies = emptyList(), shows = emptyList())
                        }
                    }
                }

                // Wait for all requests to complete
                val results = mutableMapOf<String, StreamingCategoryData>()
                deferredResults.forEach { deferred ->
                    val (serviceName, categoryData) = deferred.await()

                    // Only add services with content
                    if (categoryData.shows.isNotEmpty()) {
                        results[serviceName] = categoryData
                    }
                }

                emit(SuccessState(results, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(ErrorState(e.message ?: "Failed to fetch streaming TV shows top lists"))
        }
    }

    /**
     * Fetches worldwide trending, weekly popular and Netflix top content one after another
     */
    fun getComprehensiveTopLists(): Flow<Resource<Map<String, StreamingCategoryData>>> = flow {
        emit(LoadingState(null, null))

        // Store the results progressively
        val results = mutableMapOf<String, StreamingCategoryData>()

        // Worldwide Trending and Weekly Popular are required. If either throws, Error is emitted
        // and any results gathered so far are discarded.
        try {
            // Worldwide trending - fetch immediately
            val worldwide = getTopContentForProvider(providerId = null, listType = "TRENDING")
            results["Worldwide Trending"] = worldwide

            // Small delay before next request
            kotlinx.coroutines.delay(1000)

            // Weekly popular - fetch second
            val popular = getTopContentForProvider(providerId = null, listType = "POPULAR")
            results["Weekly Popular"] = popular

            // Additional delay before next request
            kotlinx.coroutines.delay(1000)

            // Try to get Netflix, but don't fail if it errors
            try {
                val netflix = getTopContentForProvider(providerId = "nfx", listType = "TRENDING")
                results["Netflix"] = netflix
            } catch (e: Exception) {
                // Unlike the parallel flows, a Netflix failure is kept as an entry with empty
                // lists rather than being left out.
                results["Netflix"] = StreamingCategoryData(movies = emptyList(), shows = emptyList())
            }

            emit(SuccessState(results, null))
        } catch (e: Exception) {
            emit(ErrorState(e.message ?: "Failed to fetch streaming top lists"))
        }
    }

    /**
     * Fetches top content based on object type (routes to appropriate method)
     */
    fun getStreamingTopLists(objectType: String): Flow<Resource<Map<String, StreamingCategoryData>>> {
        // For an unknown type, the flow emits a single Error without a Loading state first.
        return when (objectType) {
            "MOVIE" -> getAvailableStreamingTopLists()
            "SHOW" -> getAvailableStreamingTopListsForShows()
            else -> flow { emit(ErrorState("Invalid object type: $objectType")) }
        }
    }
}
