/*
 * Checks HomeFragment inside MainActivity in two cases. With a session, a default profile and one
 * progress entry written straight to the database, home fills its popular rows, the featured items
 * and continue watching, and a popular movie card opens DetailsActivity. With the StandInServer
 * stopped and only its old addresses left in system properties, every load fails and home shows
 * the error state with a retry button.
 */
package com.braredor.tv.ui.home

import android.view.View
import app.core.MediaAdapter
import app.core.MediaCardAdapter
import com.braredor.tv.R
import com.braredor.tv.data.database.BraredorDatabase
import com.braredor.tv.data.database.ContinueWatchingEntity
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.repository.ContinueWatchingRepository
import com.braredor.tv.data.repository.ProfileRepository
import com.braredor.tv.di.DatabaseModule
import com.braredor.tv.service.ProfileManager
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.details.DetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Polls for up to 10 s of real time, idling the main looper and sleeping 20 ms between tries;
     * a timeout is left to the assertions.
     */
    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun rowsAndContinueWatchingShowAndAnItemOpensItsDetails() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("braredor_session", 0).edit().putString("auth_token", "t").putString("username", "demo").commit()
        val db = BraredorDatabase.getDatabase(app)
        val profiles = ProfileManager(app, ProfileRepository(DatabaseModule.INSTANCE.provideProfileDao(db)))
        // The profile and the progress are saved before MainActivity is built, so its first load
        // finds them; runBlocking waits for both suspend calls.
        runBlocking {
            profiles.createDefaultProfile("demo")
            ContinueWatchingRepository(DatabaseModule.INSTANCE.provideContinueWatchingDao(db), profiles)
                .saveProgress(104, "movie", 1200, 7860, "Orbita Zero")
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        lateinit var home: HomeFragment
        settleUntil {
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_content)
            // Each ?: 0 keeps the wait false while an adapter is still null, and all four parts
            // must hold at once so the assertions read a fully loaded screen.
            fragment is HomeFragment && fragment.popularTvShowsAdapter?.itemCount ?: 0 > 0 &&
                fragment.continueWatchingAdapter?.itemCount ?: 0 > 0 && fragment.featuredItems.isNotEmpty() &&
                fragment.binding.continueWatchingContainer.visibility == View.VISIBLE
        }
        home = activity.supportFragmentManager.findFragmentById(R.id.main_content) as HomeFragment

        // popularMoviesAdapter is cast to MediaAdapter to read its list, which must hold these six
        // ids in this order.
        assertEquals(listOf(104, 101, 102, 107, 103, 108), (home.popularMoviesAdapter as MediaAdapter).currentList.map { (it as Movie).id })
        assertEquals(5, home.featuredItems.size)
        // The saved entry for 104 must be among the continue watching cards.
        assertTrue((home.continueWatchingAdapter as MediaCardAdapter).currentList.any { (it as ContinueWatchingEntity).tmdbId == 104 })
        assertEquals(View.VISIBLE, home.binding.continueWatchingContainer.visibility)

        // Position 1 of the popular movies row is id 101, as the list above shows.
        home.binding.popularMoviesRecycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val details = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(101, details.getIntExtra("tmdb_id", -1))
        assertEquals("movie", details.getStringExtra("media_type"))
    }

    @Test
    fun aFailedLoadShowsTheErrorWithRetry() {
        // Only auth_token is stored here, with no username.
        RuntimeEnvironment.getApplication().getSharedPreferences("braredor_session", 0).edit().putString("auth_token", "t").commit()
        // The server goes away but the app keeps its address, so every load is refused.
        val urls = listOf("tmdb", "vixsrc", "justwatch", "auth", "update").associateWith { standIn.url(it) }
        // The addresses are read first because stop() comes next.
        standIn.stop()
        // Each address goes into a braredor.<service>.url system property before the activity is
        // built.
        urls.forEach { (service, url) -> System.setProperty("braredor.$service.url", url) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // retry_button turning visible marks the error state, whose state_title must read
        // error_loading.
        settleUntil { activity.findViewById<View>(R.id.retry_button)?.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.error_loading), activity.findViewById<android.widget.TextView>(R.id.state_title)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.retry_button)!!.visibility)
    }
}
