/*
 * Checks that favourites added in DetailsActivity belong to the current profile and are listed by
 * FavoritesFragment. setUp stores a session and builds a ProfileManager over the app database,
 * which lets each test make a fresh profile current before adding titles. The test adds one movie
 * and one show, builds MainActivity, opens Favorites from the nav bar and checks both lists, the
 * movies filter colours and a card click, then switches to another fresh profile and expects the
 * empty state.
 */
package com.braredor.tv.ui.favorites

import android.view.View
import app.core.ContextColors
import app.core.DetailsActivityCompanion
import com.braredor.tv.R
import com.braredor.tv.data.database.BraredorDatabase
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.data.repository.ProfileRepository
import com.braredor.tv.di.DatabaseModule
import com.braredor.tv.service.ProfileManager
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.details.DetailsActivity
import com.braredor.tv.ui.home.HomeFragment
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
class FavoritesTest {
    private lateinit var standIn: StandInServer
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var profiles: ProfileManager

    @Before
    fun setUp() {
        standIn = StandInServer.start()
        app.getSharedPreferences("braredor_session", 0).edit().putString("auth_token", "t").putString("username", "demo").commit()
        // This ProfileManager is used only to create and select profiles; the test expects
        // DetailsActivity and MainActivity to act on the profile it selects.
        profiles = ProfileManager(app, ProfileRepository(DatabaseModule.INSTANCE.provideProfileDao(BraredorDatabase.getDatabase(app))))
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

    /** A new profile, made the current one, so its favourites start empty. */
    private fun newCurrentProfile() = runBlocking {
        // The nanoTime suffix gives each profile a distinct name; runBlocking waits for both
        // suspend calls.
        profiles.selectProfile(profiles.createProfile("Preferiti ${System.nanoTime()}").profileId)
    }

    private fun addToFavorites(tmdbId: Int, type: String) {
        val details = Robolectric.buildActivity(
            DetailsActivity::class.java, DetailsActivityCompanion.createIntent(app, tmdbId, type)
        ).setup().get()
        val button = details.binding.favoriteButton
        // Waits until mediaItem is set and the button reads favorite_add, so the title is loaded
        // and not yet a favourite of this profile when clicked.
        settleUntil { details.mediaItem != null && button.text == app.getString(R.string.favorite_add) }
        button.performClick()
        // The label turning to favorite_remove is the sign that the add went through.
        settleUntil { button.text == app.getString(R.string.favorite_remove) }
        assertEquals(app.getString(R.string.favorite_remove), button.text.toString())
    }

    /** Opens Favorites from the nav bar and waits until [shown] holds for the new screen. */
    private fun openFavorites(activity: MainActivity, shown: (FavoritesFragment) -> Boolean): FavoritesFragment {
        // The screen before the click is kept so the wait can tell a new FavoritesFragment from
        // one already shown, since the second call in the test starts from Favorites itself.
        val before = activity.supportFragmentManager.findFragmentById(R.id.main_content)
        activity.findViewById<View>(R.id.nav_favorites)!!.performClick()
        settleUntil {
            val screen = activity.supportFragmentManager.findFragmentById(R.id.main_content)
            // binding is checked for null before shown reads through it.
            screen !== before && screen is FavoritesFragment && screen.binding != null && shown(screen)
        }
        return activity.supportFragmentManager.findFragmentById(R.id.main_content) as FavoritesFragment
    }

    @Test
    fun titlesAddedInDetailsAreListedForTheirProfileOnlyAndTheMoviesFilterHidesTheTvRow() {
        newCurrentProfile()
        addToFavorites(101, "movie")
        addToFavorites(201, "tv")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_content) is HomeFragment }
        // Waits on the TV row, which fills alongside the movie row the first assertion reads.
        var favorites = openFavorites(activity) { it.tvShowsAdapter.itemCount > 0 }
        assertEquals(listOf(101), favorites.moviesAdapter.currentList.map { (it as Movie).id })
        assertEquals(listOf(201), favorites.tvShowsAdapter.currentList.map { (it as TvShow).id })

        // btnMovies hides tvShowsSection, keeps moviesSection, and takes the selected text colour
        // while btnAll takes the plain one.
        favorites.binding.btnMovies.performClick()
        settleUntil { favorites.binding.tvShowsSection.visibility == View.GONE }
        assertEquals(View.GONE, favorites.binding.tvShowsSection.visibility)
        assertEquals(View.VISIBLE, favorites.binding.moviesSection.visibility)
        assertEquals(ContextColors.selectedButtonText(app), favorites.binding.btnMovies.currentTextColor)
        assertEquals(ContextColors.buttonText(app), favorites.binding.btnAll.currentTextColor)

        // Position 0 is movie 101, the only one in the list.
        favorites.binding.moviesRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(101, details.getIntExtra("tmdb_id", -1))

        // A second fresh profile has no favourites, so the new Favorites screen must show
        // emptyState, hide moviesSection and hold an empty list.
        newCurrentProfile()
        favorites = openFavorites(activity) { it.binding.emptyState.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, favorites.binding.emptyState.visibility)
        assertEquals(View.GONE, favorites.binding.moviesSection.visibility)
        assertTrue(favorites.moviesAdapter.currentList.isEmpty())
    }
}
