/*
 * Resolves a playable stream URL for a movie or TV episode. getStreamUrl builds the embed page URL
 * and fetches its HTML through the injected OkHttpClient. parsePlaylist then reads playlist URLs
 * from that HTML, preferring a master URL assembled from the page's masterPlaylist script object
 * and otherwise scanning for playlist links. toStreamLinks turns those URLs into candidate links,
 * and findWorkingUrl probes every candidate at once. The only state the class holds is the client
 * and the precompiled patterns in the companion object.
 */
package com.braredor.tv.data.scraper

import com.braredor.tv.data.model.StreamType
import com.braredor.tv.data.model.VixSrcPlaylistData
import com.braredor.tv.data.model.VixSrcStreamLink
import com.braredor.tv.data.model.VixSrcStreamResult
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class VixSrcScraper @Inject constructor(
    private val httpClient: OkHttpClient,
) {
    companion object {
        private val VIXSRC_BASE_URL get() = System.getProperty("braredor.vixsrc.url", "https://vixsrc.to").removeSuffix("/")
        /**
         * The host is fixed in the pattern and does not follow the overridable base URL. The match
         * stops at whitespace or a quote, so a URL inside an attribute ends at its closing quote.
         */
        private val playlistPattern = Pattern.compile("https?://vixsrc\\.to/playlist/\\d+\\?[^\\s'\"]+")
        private val typePattern = Pattern.compile("[?&]type=([^&]+)")
        private val renditionPattern = Pattern.compile("[?&]rendition=([^&]+)")
        private val masterPlaylistPattern = Pattern.compile("window\\s*\\.\\s*masterPlaylist\\s*=\\s*\\{")
        private val urlPattern = Pattern.compile("url\\s*:\\s*['\"]([^'\"]+)['\"]")
        /**
         * [^}]* stops at the first closing brace, so a params object with nested braces is cut
         * short.
         */
        private val paramsPattern = Pattern.compile("params\\s*:\\s*\\{([^}]*)\\}")
        private val tokenPattern = Pattern.compile("['\"]token['\"]\\s*:\\s*['\"]([^'\"]*)['\"]")
        private val expiresPattern = Pattern.compile("['\"]expires['\"]\\s*:\\s*['\"]([^'\"]*)['\"]")
        private val asnPattern = Pattern.compile("['\"]asn['\"]\\s*:\\s*['\"]([^'\"]*)['\"]")
    }

    /**
     * The stream of a movie, or of an episode when type is "tv": the embed page is fetched, its
     * playlists probed, and the first working one returned (null when the page or every playlist
     * fails).
     */
    suspend fun getStreamUrl(tmdbId: Int, type: String, season: Int?, episode: Int?): VixSrcStreamResult =
        withContext(Dispatchers.IO) {
            val embedUrl = buildEmbedUrl(tmdbId, type, season, episode)
            // A failed page fetch yields a result with a null URL instead of throwing. An invalid
            // type or a missing season or episode still throws out of buildEmbedUrl.
            val html = fetchBody(embedUrl) ?: return@withContext VixSrcStreamResult(null)
            VixSrcStreamResult(findWorkingUrl(toStreamLinks(parsePlaylist(html, embedUrl))))
        }

    /**
     * The type is lowercased, so "Movie" and "TV" are accepted, and "episode" is treated like
     * "tv".
     */
    fun buildEmbedUrl(tmdbId: Int, tmdbType: String, season: Int? = null, episode: Int? = null): String {
        return when (tmdbType.lowercase(Locale.ROOT)) {
            "movie" -> {
                "$VIXSRC_BASE_URL/movie/$tmdbId"
            }

            "tv", "episode" -> {
                // For example, ("tv", 1399, 2, 5) gives base/tv/1399/2/5. A null season or episode
                // throws IllegalArgumentException.
                require(season != null && episode != null) {
                    "Season and episode required for TV shows"
                }
                "$VIXSRC_BASE_URL/tv/$tmdbId/$season/$episode"
            }

            else -> throw IllegalArgumentException("Invalid media type: $tmdbType")
        }
    }

    fun parsePlaylist(html: String, embedUrl: String): VixSrcPlaylistData {
        val masterUrl = extractMasterUrl(html, embedUrl)
        // A master URL built from the script object wins outright, and the video and audio maps
        // keep their defaults.
        if (masterUrl != null) {
            return VixSrcPlaylistData(
                masterUrl = masterUrl,
            )
        }

        val matcher = playlistPattern.matcher(html)
        val playlistUrls = mutableListOf<String>()
        while (matcher.find()) {
            playlistUrls.add(matcher.group())
        }
        if (playlistUrls.isEmpty()) {
            // When no playlist links are found, an all-default result comes back, and
            // toStreamLinks turns it into an empty list.
            return VixSrcPlaylistData()
        }

        val videoUrls = mutableMapOf<String, String>()
        val audioUrls = mutableMapOf<String, String>()
        var genericMasterUrl: String? = null

        for (url in playlistUrls) {
            val typeMatcher = typePattern.matcher(url)
            val renditionMatcher = renditionPattern.matcher(url)

            val type = if (typeMatcher.find()) typeMatcher.group(1) else null
            val rendition = if (renditionMatcher.find()) renditionMatcher.group(1) else null

            when {
                // Only the first URL without a type parameter becomes the generic master; later
                // untyped URLs are ignored.
                type == null -> {
                    if (genericMasterUrl == null) {
                        genericMasterUrl = url
                    }
                }

                // A repeated rendition overwrites the earlier URL. Typed URLs without a rendition,
                // or with any other type, are dropped.
                type == "video" && rendition != null -> {
                    videoUrls[rendition] = url
                }

                type == "audio" && rendition != null -> {
                    audioUrls[rendition] = url
                }
            }
        }

        return VixSrcPlaylistData(
            masterUrl = genericMasterUrl,
            videoUrls = videoUrls,
            audioUrls = audioUrls,
        )
    }

    private fun extractMasterUrl(html: String, embedUrl: String): String? {
        return try {
            val blockMatcher = masterPlaylistPattern.matcher(html)
            if (!blockMatcher.find()) return null

            // Walk forward from the opening brace to the brace that closes the masterPlaylist object.
            val blockStart = blockMatcher.end() - 1
            var depth = 0
            var blockEnd = -1
            for (i in blockStart until html.length) {
                when (html[i]) {
                    '{' -> depth++
                    '}' -> {
                        depth--
                        if (depth == 0) {
                            blockEnd = i
                            break
                        }
                    }
                }
            }
            // An object that never closes gives up without a URL.
            if (blockEnd == -1) return null

            // The block runs from "window.masterPlaylist" through the matching closing brace.
            val block = html.substring(blockMatcher.start(), blockEnd + 1)

            val urlMatcher = urlPattern.matcher(block)
            if (!urlMatcher.find()) return null
            // Only the first url entry in the block is used.
            val masterBase = urlMatcher.group(1) ?: return null

            val paramsMatcher = paramsPattern.matcher(block)
            if (!paramsMatcher.find()) return null
            val paramsBlock = paramsMatcher.group(1) ?: return null

            val tokenMatcher = tokenPattern.matcher(paramsBlock)
            val expiresMatcher = expiresPattern.matcher(paramsBlock)
            val asnMatcher = asnPattern.matcher(paramsBlock)

            val token = if (tokenMatcher.find()) tokenMatcher.group(1) else null
            val expires = if (expiresMatcher.find()) expiresMatcher.group(1) else null
            val asn = if (asnMatcher.find()) asnMatcher.group(1) else null

            buildPlaylistUrl(masterBase, token, expires, asn, embedUrl)
        } catch (e: Exception) {
            // Any failure returns null, so parsePlaylist falls back to scanning for playlist
            // links.
            null
        }
    }

    private fun buildPlaylistUrl(
        masterBase: String,
        token: String?,
        expires: String?,
        asn: String?,
        embedUrl: String,
    ): String {
        val queryParams = mutableListOf<String>()
        queryParams.add("b=1")

        token?.let { queryParams.add("token=$it") }
        expires?.let { queryParams.add("expires=$it") }

        // lang is copied only when the embed URL carries a two-lowercase-letter lang parameter.
        val langMatcher = Pattern.compile("[?&]lang=([a-z]{2})").matcher(embedUrl)
        if (langMatcher.find()) {
            queryParams.add("lang=${langMatcher.group(1)}")
        }

        queryParams.add("h=1")
        // An empty asn is left out, whereas an empty token or expires still adds "token=" or
        // "expires=".
        asn?.takeIf { it.isNotEmpty() }?.let { queryParams.add("asn=$it") }

        val separator = if (masterBase.contains("?")) "&" else "?"
        return "$masterBase$separator${queryParams.joinToString("&")}"
    }

    fun fetchBody(url: String): String? {
        return try {
            val request = Request.Builder()
                .url(url)
                .header(
                    "User-Agent",
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36",
                )
                .build()

            val response = httpClient.newCall(request).execute()
            // A failed response is closed here. On success, string() reads the body to the end.
            if (!response.isSuccessful) {
                response.close()
                return null
            }

            // An empty body is still non-null, so findWorkingUrl treats it as working.
            response.body?.string()
        } catch (e: Exception) {
            null
        }
    }

    fun toStreamLinks(data: VixSrcPlaylistData): ArrayList<VixSrcStreamLink> {
        val links = ArrayList<VixSrcStreamLink>()

        data.masterUrl?.let { url ->
            links.add(VixSrcStreamLink(url = url, type = StreamType.MASTER))
            // This adds a variant without b=1. For example, "p?b=1&token=t" becomes "p?token=t",
            // and "p?x=1&b=1" becomes "p?x=1". The variant is added only if something changed, so
            // the original always comes first.
            val stripped = url
                .replace("b=1&", "")
                .replace("&b=1", "")
                .replace("?b=1", "?")
                .replace("?&", "?")
            if (stripped != url) {
                links.add(VixSrcStreamLink(url = stripped, type = StreamType.MASTER))
            }
        }

        data.videoUrls.forEach { (quality, url) ->
            links.add(VixSrcStreamLink(url = url, type = StreamType.VIDEO, quality = quality))
            val stripped = url
                .replace("b=1&", "")
                .replace("&b=1", "")
                .replace("?b=1", "?")
                .replace("?&", "?")
            if (stripped != url) {
                links.add(VixSrcStreamLink(url = stripped, type = StreamType.VIDEO, quality = quality))
            }
        }

        // Audio links get no stripped variant, and their quality field holds the rendition key.
        data.audioUrls.forEach { (lang, url) ->
            links.add(VixSrcStreamLink(url = url, type = StreamType.AUDIO, quality = lang))
        }

        return links
    }

    suspend fun findWorkingUrl(streams: ArrayList<VixSrcStreamLink>): String? {
        // An empty list returns null without any network call.
        if (streams.isEmpty()) return null
        // Probe every candidate concurrently and mark the ones that respond.
        val checkedStreams = coroutineScope {
            // Each probe downloads the full body, and awaitAll keeps results in input order.
            streams.map { stream ->
                async(Dispatchers.IO) {
                    VixSrcStreamLink(
                        url = stream.url,
                        isWorking = fetchBody(stream.url) != null,
                        quality = stream.quality,
                        type = stream.type,
                    )
                }
            }.awaitAll()
        }
        val workingStreams = checkedStreams.filter { it.isWorking }
        if (workingStreams.isEmpty()) return null

        // The first working master wins, so an original master beats its stripped copy. Failing
        // that, the first working link is used, which puts video before audio.
        val bestStream = workingStreams.find { it.type == StreamType.MASTER } ?: workingStreams.first()
        return bestStream.url
    }
}
