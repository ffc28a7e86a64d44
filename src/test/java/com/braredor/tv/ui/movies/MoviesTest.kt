/*
 * Checks MoviesFragment and SeriesFragment inside MainActivity: the loading title shown first, the
 * hero carousel and provider rows filled from the StandInServer, a card opening DetailsActivity,
 * the hero's timed auto scroll under pause and focus, and the error state with retry. The looper
 * clock is moved by hand. open() clicks the nav item and runs only what is due now, so the loading
 * state can be read before any delayed load runs. settleUntil then advances the clock 20 ms per
 * pass so those loads can finish, and the auto scroll tests advance it by whole seconds.
 */
package com.braredor.tv.ui.movies

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ErrorState
import app.core.HeroCarouselAdapter
import com.braredor.tv.R
import com.braredor.tv.data.model.JustWatchCatalogItem
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.details.DetailsActivity
import com.braredor.tv.ui.series.SeriesFragment
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MoviesTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    // The provider lists load with delays on the main thread, so the clock moves with real time.
    private fun settleUntil(condition: () -> Boolean) {
        // Gives up after 15 s of real time and, like the other copies, does not fail by itself.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    // Signed in, Home shown, then the nav bar item clicked; the main looper runs the click with the
    // clock standing still.
    private fun open(navId: Int): ActivityController<MainActivity> {
        RuntimeEnvironment.getApplication().getSharedPreferences("braredor_session", 0).edit()
            .putString("auth_token", "t").putString("username", "demo").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waiting for nav_bar to be visible means the signed-in layout is up before the nav item
        // is clicked.
        settleUntil { controller.get().findViewById<View>(R.id.nav_bar)?.visibility == View.VISIBLE }
        controller.get().findViewById<View>(navId)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The controller is returned, not the activity, so a test can pause and resume it.
        return controller
    }

    private fun screen(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.main_content)

    private fun stateTitle(activity: MainActivity) = activity.findViewById<TextView>(R.id.state_title)!!.text.toString()

    @Test
    fun moviesShowsTheHeroAndProviderRowsAndOpensAMovie() {
        val activity = open(R.id.nav_movies).get()
        // Read straight after open(), before any settleUntil moves the clock, so the loading title
        // is still up.
        assertEquals(activity.getString(R.string.movies_loading_content), stateTitle(activity))
        settleUntil { (screen(activity) as? MoviesFragment)?.netflixAdapter?.itemCount ?: 0 > 0 }
        val movies = screen(activity) as MoviesFragment
        assertEquals(listOf(104, 101, 102, 107), (movies.binding.heroPager.adapter as HeroCarouselAdapter).mediaItems.map { it.id })
        assertEquals(listOf(101, 102, 107), movies.netflixAdapter.currentList.map { (it as JustWatchCatalogItem).tmdbId })
        // Once the row has items, netflixSection must show and the placeholder container must be
        // gone.
        assertEquals(View.VISIBLE, movies.binding.netflixSection.visibility)
        assertEquals(View.GONE, movies.binding.statePlaceholder.container.visibility)

        // Position 1 in the row is id 102, opened as a movie.
        movies.binding.netflixMoviesRecycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val details = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(102, details.getIntExtra("tmdb_id", -1))
        assertEquals("movie", details.getStringExtra("media_type"))
    }

    @Test
    fun theMoviesHeroAutoScrollsOnlyWhileResumedAndNotFocused() {
        val controller = open(R.id.nav_movies)
        val movies = screen(controller.get()) as MoviesFragment
        // Paused before the lists arrive; the featured list still fills, but 10 s of looper time
        // must leave the pager on page 0.
        controller.pause()
        settleUntil { movies.featuredMovies.isNotEmpty() }
        val pager = movies.binding.heroPager
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(0, pager.currentItem)

        // After resume, 5 s of looper time moves the pager exactly one page, from 0 to 1.
        controller.resume()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(1, pager.currentItem)

        // The ViewPager2 holds its pages in the RecyclerView at child 0, and its focus listener is
        // called directly as a focus change would call it.
        val pages = pager.getChildAt(0) as RecyclerView
        pages.onFocusChangeListener!!.onFocusChange(pages, true)
        // While focused, 10 s pass with the pager still on page 1; after focus is lost, the next 5
        // s move it to 2.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        assertEquals(1, pager.currentItem)
        pages.onFocusChangeListener!!.onFocusChange(pages, false)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun aFailedFirstLoadShowsTheErrorAndRetryLoadsAgain() {
        val activity = open(R.id.nav_movies).get()
        val movies = screen(activity) as MoviesFragment
        // The repository's lists are still waiting (the clock stands); it emits an error only from
        // its own catch, so the error is set here as it would emit it.
        movies.viewModel._weeklyPopularMovies.value = ErrorState("JustWatch unreachable")
        // The error shows state_title error_loading and the ErrorState text as state_message.
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.error_loading), stateTitle(activity))
        assertEquals("JustWatch unreachable", activity.findViewById<TextView>(R.id.state_message)!!.text.toString())

        // Retry puts the loading title back at once; the lists then load as settleUntil moves the
        // clock.
        activity.findViewById<View>(R.id.retry_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.movies_loading_content), stateTitle(activity))
        settleUntil { movies.netflixAdapter.itemCount > 0 }
        assertEquals(View.GONE, movies.binding.statePlaceholder.container.visibility)
    }

    @Test
    fun seriesShowsTheHeroAndProviderRowsHidesAnEmptyOneAndOpensAShow() {
        val activity = open(R.id.nav_series).get()
        assertEquals(activity.getString(R.string.series_loading_content), stateTitle(activity))
        // hasLoaded is awaited instead of a row count, since one row may stay empty.
        settleUntil { (screen(activity) as? SeriesFragment)?.hasLoaded == true }
        val series = screen(activity) as SeriesFragment
        assertEquals(listOf(201, 203), (series.binding.heroPager.adapter as HeroCarouselAdapter).mediaItems.map { it.id })
        assertEquals(listOf(201, 204), series.netflixAdapter.currentList.map { (it as TvShow).id })
        assertEquals(View.VISIBLE, series.binding.netflixRow.visibility)
        // No stand-in show is on Disney+.
        assertEquals(View.GONE, series.binding.disneyRow.visibility)

        // Position 0 is show 201, opened with media_type "tv".
        series.binding.netflixShowsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(201, details.getIntExtra("tmdb_id", -1))
        assertEquals("tv", details.getStringExtra("media_type"))
    }
}
