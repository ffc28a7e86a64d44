/*
 * Robolectric tests that build repositories through NetworkModule's providers and run them against
 * a StandInServer started per test. They cover the loading-then-result order of flows, paging,
 * search and HTTP errors, provider top lists mapped to TMDB ids, stream URLs, login with a
 * per-account limit on play sessions, and update checks against the installed version.
 */
package com.braredor.tv.data

import android.content.Context
import app.core.ErrorState
import app.core.LoadingState
import app.core.SuccessState
import com.braredor.tv.data.model.UpdateCheckResult
import com.braredor.tv.data.repository.AuthRepository
import com.braredor.tv.data.repository.StreamingCategoryData
import com.braredor.tv.data.repository.StreamingTopListsRepository
import com.braredor.tv.data.repository.UpdateRepository
import com.braredor.tv.data.repository.VixSrcRepository
import com.braredor.tv.data.scraper.VixSrcScraper
import com.braredor.tv.di.NetworkModule
import com.braredor.tv.service.SessionManager
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import standin.StandInServer

/** The repositories as NetworkModule builds them, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class RemoteRepositoriesTest {
    private lateinit var standIn: StandInServer
    private lateinit var context: Context
    private val network = NetworkModule.INSTANCE

    @Before
    fun setUp() {
        // A new server for each test, stopped in tearDown, so publish() in one test cannot affect
        // another.
        standIn = StandInServer.start()
        context = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Builds the whole chain on each call: OkHttp client, TMDB Retrofit, API service, then the
     * repository with the API key and context.
     */
    private fun mediaRepository() = network.provideMediaRepository(
        network.provideTmdbApiService(network.provideTmdbRetrofit(network.provideOkHttpClient())), network.provideApiKey(), context)

    @Test
    fun mediaListsSearchAndErrors() = runBlocking {
        val repository = mediaRepository()
        // toList gathers every emission; the first must be loading and the last holds the page.
        val popular = repository.getPopularMovies().toList()
        assertTrue(popular.first() is LoadingState)
        assertEquals(listOf(104, 101, 102, 107, 103, 108), (popular.last() as SuccessState).data.map { it.id })
        // Page 2 holds the two remaining ids, so page 1 gave six, in the order shown rather than
        // by id.
        assertEquals(listOf(105, 106), (repository.getPopularMovies(2).last() as SuccessState).data.map { it.id })

        val found = (repository.searchMulti("ri").last() as SuccessState).data
        assertEquals(setOf(201, 204, 106), found.map { it.id }.toSet())

        // An HTTP 404 arrives as the flow's last value, an ErrorState, rather than as a thrown
        // exception.
        assertEquals("Error: 404 Not Found", (repository.getMovieDetails(999).last() as ErrorState).message)
    }

    @Test
    fun providerRowsAreMappedToTmdbIds() = runBlocking {
        val repository = StreamingTopListsRepository(network.provideJustWatchApiService(network.provideJustWatchRetrofit()),
            network.provideTmdbFindApiService(network.provideTmdbRetrofit(network.provideOkHttpClient())),
            network.provideVixSrcApiService(network.provideVixSrcRetrofit(network.provideOkHttpClient())), network.provideApiKey())
        // Keyed by provider name, with each title given as a TMDB id and a name; Disney+ is absent
        // from the SHOW result.
        val shows = (repository.getStreamingTopLists("SHOW").last() as SuccessState<Map<String, StreamingCategoryData>>).data
        assertEquals(listOf(201, 204), shows.getValue("Netflix").shows.map { it.tmdbId })
        assertEquals("Le Torri di Vetro", shows.getValue("Netflix").shows.first().title)
        assertFalse(shows.containsKey("Disney+"))
        val movies = (repository.getStreamingTopLists("MOVIE").last() as SuccessState<Map<String, StreamingCategoryData>>).data
        assertEquals(listOf(101, 102, 107), movies.getValue("Netflix").movies.map { it.tmdbId })
    }

    @Test
    fun streamUrlForMovieAndEpisode() = runBlocking {
        val repository = VixSrcRepository(VixSrcScraper(network.provideOkHttpClient()))
        val vixSrc = standIn.url("vixsrc")
        // Only the URL prefix is checked; the token value after it is not.
        assertTrue(repository.getStreamUrl(101, "movie").workingUrl!!.startsWith("${vixSrc}playlist/101?b=1&token="))
        // For show 201, season 2, episode 3 the expected path id is 2010203: the show id followed
        // by season and episode as two digits each.
        assertTrue(repository.getStreamUrl(201, "tv", 2, 3).workingUrl!!.startsWith("${vixSrc}playlist/2010203?b=1&token="))
        // An unknown id gives a result with a null workingUrl instead of throwing.
        assertNull(repository.getStreamUrl(999, "movie").workingUrl)
    }

    @Test
    fun loginAndPlaySessionLimit() = runBlocking {
        val sessionManager = SessionManager(context)
        val repository = AuthRepository(network.provideAuthApiService(network.provideAuthRetrofit()), sessionManager)
        // A wrong password returns an ErrorState with the server's message and stores no token.
        assertEquals("Username o password non validi", (repository.login("demo", "sbagliata") as ErrorState).message)
        assertNull(sessionManager.prefs.getString("auth_token", null))

        // A good login returns the token, stores it under auth_token with tier 1, and the session
        // then validates.
        val token = (repository.login("demo", "demo123") as SuccessState).data
        assertEquals(token, sessionManager.prefs.getString("auth_token", null))
        assertEquals(1, sessionManager.prefs.getInt("tier", 0))
        assertTrue(repository.validateSession())

        // The device id in prefs decides which device a play session is opened for; both devices
        // succeed.
        for (device in listOf("tv-1", "tv-2")) {
            sessionManager.prefs.edit().putString("device_id", device).commit()
            assertTrue(repository.startPlaySession() is SuccessState)
        }
        assertTrue(repository.heartbeatPlaySession())
        sessionManager.prefs.edit().putString("device_id", "tv-3").commit()
        // A third device is refused with code too_many_sessions, so this account allows two
        // sessions at once.
        assertEquals("too_many_sessions", (repository.startPlaySession() as ErrorState).code)

        sessionManager.prefs.edit().putString("device_id", "tv-2").commit()
        // A device that already holds a session can start again; ending it makes the next
        // heartbeat fail.
        assertTrue(repository.startPlaySession() is SuccessState)
        repository.endPlaySession()
        assertFalse(repository.heartbeatPlaySession())
    }

    @Test
    fun updateFoundOnlyWhenNewer() = runBlocking {
        val repository = UpdateRepository(network.provideUpdateApiService(network.provideUpdateRetrofit(network.provideOkHttpClient())),
            network.provideOkHttpClient(), context)
        // The first emission is Loading and the last is Available with the published version code
        // 30.
        val found = repository.checkForUpdates().toList()
        assertEquals(UpdateCheckResult.Loading, found.first())
        assertEquals(30, (found.last() as UpdateCheckResult.Available).updateInfo.versionCode)
        standIn.publish(29)
        assertEquals(UpdateCheckResult.UpToDate, repository.checkForUpdates().last())
        // The version installed is the one compared: at 31, a published 30 is no update.
        Shadows.shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionCode = 31
        standIn.publish(30)
        assertEquals(UpdateCheckResult.UpToDate, repository.checkForUpdates().last())
    }
}
