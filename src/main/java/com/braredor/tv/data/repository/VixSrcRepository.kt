/*
 * Forwards a stream lookup for a TMDb id, type string and optional season and episode to the
 * injected scraper, returning its result unchanged.
 */
package com.braredor.tv.data.repository

import com.braredor.tv.data.model.VixSrcStreamResult
import com.braredor.tv.data.scraper.VixSrcScraper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state of its own, so each call goes straight to the scraper.
 */
@Singleton
class VixSrcRepository @Inject constructor(
    private val vixSrcScraper: VixSrcScraper
) {
    /**
     * Ritorna l'URL dello stream per un film o episodio TV.
     */
    suspend fun getStreamUrl(
        tmdbId: Int,
        type: String,
        season: Int? = null,
        episode: Int? = null
    ): VixSrcStreamResult = vixSrcScraper.getStreamUrl(tmdbId, type, season, episode)
}
