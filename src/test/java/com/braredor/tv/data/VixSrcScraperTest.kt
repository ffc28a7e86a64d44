/*
 * Checks VixSrcScraper's parsing on fixed HTML strings, with no request made: a masterPlaylist
 * script block becomes signed master stream links, bare playlist links are sorted by their type
 * and rendition parameters, and an episode embed URL requires season and episode.
 */
package com.braredor.tv.data

import com.braredor.tv.data.model.StreamType
import com.braredor.tv.data.scraper.VixSrcScraper
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class VixSrcScraperTest {
    private val scraper = VixSrcScraper(OkHttpClient())

    @Test
    fun masterPlaylistBlockGivesSignedUrlAndItsStrippedVariant() {
        val html = """<script>window.masterPlaylist = { params: { 'token': 'abc', 'expires': '1700', 'asn': '' },
            url: 'https://vixsrc.to/playlist/42', }</script>"""
        // parsePlaylist takes the page URL as its second argument, and toStreamLinks turns its
        // result into links; the expected URLs keep token and expires but not the empty asn, and
        // add h=1, with the b=1 form first.
        val links = scraper.toStreamLinks(scraper.parsePlaylist(html, "https://vixsrc.to/movie/7"))
        assertEquals(listOf("https://vixsrc.to/playlist/42?b=1&token=abc&expires=1700&h=1",
            "https://vixsrc.to/playlist/42?token=abc&expires=1700&h=1"), links.map { it.url })
        assertEquals(setOf(StreamType.MASTER), links.map { it.type }.toSet())
    }

    @Test
    fun bareLinksAreSortedByTypeAndRendition() {
        val html = """a "https://vixsrc.to/playlist/9?token=t" b
            'https://vixsrc.to/playlist/9?type=video&rendition=720p&token=t'
            'https://vixsrc.to/playlist/9?type=audio&rendition=ita&token=t'"""
        // The link with no type parameter becomes masterUrl; the others are keyed by their
        // rendition value in videoUrls or audioUrls according to type.
        val data = scraper.parsePlaylist(html, "https://vixsrc.to/tv/9/1/1")
        assertEquals("https://vixsrc.to/playlist/9?token=t", data.masterUrl)
        assertEquals(setOf("720p"), data.videoUrls.keys)
        assertEquals(setOf("ita"), data.audioUrls.keys)
    }

    @Test
    fun episodeUrlNeedsSeasonAndEpisode() {
        assertEquals("https://vixsrc.to/tv/9/2/3", scraper.buildEmbedUrl(9, "tv", 2, 3))
        // With season and episode left out, buildEmbedUrl for "tv" must throw
        // IllegalArgumentException rather than build a URL.
        assertThrows(IllegalArgumentException::class.java) { scraper.buildEmbedUrl(9, "tv") }
    }
}
