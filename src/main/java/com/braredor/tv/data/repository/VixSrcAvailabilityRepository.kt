package com.braredor.tv.data.repository

import com.braredor.tv.data.api.VixSrcApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository per determinare se un film o serie tv ha una sorgente VixSrc.
 * Fa fetch del catalogo VixSrc con paginazione e cache i risultati.
 * Usa i TMDb ID per il match.
 */
@Singleton
class VixSrcAvailabilityRepository @Inject constructor(
    private val vixSrcApiService: VixSrcApiService
) {
    /**
     * Null means not yet fetched. Calls that overlap before the first fetch finishes each read the
     * whole catalog.
     */
    private var movieCatalogCache: Set<Int>? = null
    private var tvCatalogCache: Set<Int>? = null

    /**
     * Reset della cache.
     */
    fun clearCache() {
        // The next getter call fetches that catalog again.
        movieCatalogCache = null
        tvCatalogCache = null
    }

    /**
     * Ritorna i set di TMDb IDs disponibili su VixSrc per i film.
     * Il risultato viene cached dopo la prima chiamata.
     * Gestisce la paginazione: VixSrc usa 50 item per pagina, offset = (page-1) * 50.
     */
    suspend fun getAvailableMovieIds(): Set<Int> = withContext(Dispatchers.IO) {
        // Early returns and exceptions skip the cache assignment below, so those failures are
        // retried on the next call.
        movieCatalogCache?.let { return@withContext it }

        val ids = mutableSetOf<Int>()

        try {
            val firstResponse = vixSrcApiService.getCatalog("movie", "it", 0)
            if (!firstResponse.isSuccessful) return@withContext emptySet()

            val firstBody = firstResponse.body() ?: return@withContext emptySet()

            ids.addAll(firstBody.data.mapNotNull { it.tmdbId })

            val lastPage = firstBody.lastPage
            // With lastPage 1 or less the range is empty and only the first page is read. Page 3
            // gives offset 100.
            for (page in 2..lastPage) {
                val offset = (page - 1) * 50
                val response = vixSrcApiService.getCatalog("movie", "it", offset)
                // A failed or empty later page stops paging, and the ids gathered so far are still
                // cached.
                if (!response.isSuccessful) break
                val body = response.body() ?: break
                if (body.data.isEmpty()) break
                ids.addAll(body.data.mapNotNull { it.tmdbId })
            }
        } catch (_: Exception) {
            // Any exception drops the ids already gathered and leaves the cache unset.
            return@withContext emptySet()
        }

        movieCatalogCache = ids
        ids
    }

    /**
     * Ritorna i set di TMDb IDs disponibili su VixSrc per le serie TV.
     * Il risultato viene cached dopo la prima chiamata.
     * Gestisce la paginazione: VixSrc usa 50 item per pagina, offset = (page-1) * 50.
     */
    suspend fun getAvailableTvIds(): Set<Int> = withContext(Dispatchers.IO) {
        tvCatalogCache?.let { return@withContext it }

        val ids = mutableSetOf<Int>()

        try {
            val firstResponse = vixSrcApiService.getCatalog("tv", "it", 0)
            if (!firstResponse.isSuccessful) return@withContext emptySet()

            val firstBody = firstResponse.body() ?: return@withContext emptySet()

            ids.addAll(firstBody.data.mapNotNull { it.tmdbId })

            val lastPage = firstBody.lastPage
            for (page in 2..lastPage) {
                val offset = (page - 1) * 50
                val response = vixSrcApiService.getCatalog("tv", "it", offset)
                if (!response.isSuccessful) break
                val body = response.body() ?: break
                if (body.data.isEmpty()) break
                ids.addAll(body.data.mapNotNull { it.tmdbId })
            }
        } catch (_: Exception) {
            return@withContext emptySet()
        }

        tvCatalogCache = ids
        ids
    }
}
