/*
 * Drives the categories screen inside MainActivity with a signed-in session. The test opens it
 * from the nav bar, waits for the popular movie grid to hold eight titles, filters by a genre
 * picked in GenreSelectionBottomSheet, switches to the TV tab, returns to movies with all genres
 * and clicks a card to check the DetailsActivity intent. The helpers read the fragment's
 * contentAdapter, binding and childFragmentManager directly, and every wait goes through
 * settleUntil because loads finish on other threads.
 */
package com.braredor.tv.ui.categories

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.braredor.tv.R
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.details.DetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
class CategoriesTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Polls for up to 10 s of real time, idling the main looper and sleeping 20 ms between tries;
     * a timeout is left to the assertions that follow.
     */
    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Maps the mixed list to ids; any item that is not a Movie is cast to TvShow, so another item
     * type would throw ClassCastException.
     */
    private fun ids(categories: CategoriesFragment) = categories.contentAdapter.currentList.map { if (it is Movie) it.id else (it as TvShow).id }

    private fun openSheet(categories: CategoriesFragment): GenreSelectionBottomSheet {
        (categories.binding.categorySelector as Button).performClick()
        // The sheet is found by its tag in the fragment's child manager; waiting for its view
        // means its binding and adapter exist before pick() uses them.
        settleUntil { categories.childFragmentManager.findFragmentByTag("GenreSelectionBottomSheet")?.view != null }
        return categories.childFragmentManager.findFragmentByTag("GenreSelectionBottomSheet") as GenreSelectionBottomSheet
    }

    private fun pick(sheet: GenreSelectionBottomSheet, name: String) {
        // Waits until the genre is in the adapter, then clicks the view holder at its index;
        // findViewHolderForAdapterPosition gives null for a row not laid out, which the !! turns
        // into a failure.
        settleUntil { sheet.genreAdapter.currentList.any { it.name == name } }
        (sheet.binding.genresRecycler as RecyclerView).findViewHolderForAdapterPosition(sheet.genreAdapter.currentList.indexOfFirst { it.name == name })!!.itemView.performClick()
    }

    @Test
    fun popularTitlesPageInAGenreFiltersThemAndACardOpensDetails() {
        RuntimeEnvironment.getApplication().getSharedPreferences("braredor_session", 0).edit()
            .putString("auth_token", "t").putString("username", "demo").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { activity.findViewById<View>(R.id.nav_categories)?.isShown == true }
        activity.findViewById<View>(R.id.nav_categories)!!.performClick()
        // Waits for the count of 8, the full list the next assertion expects, so both pages have
        // arrived.
        settleUntil { (activity.supportFragmentManager.findFragmentById(R.id.main_content) as? CategoriesFragment)?.contentAdapter?.itemCount == 8 }
        val categories = activity.supportFragmentManager.findFragmentById(R.id.main_content) as CategoriesFragment
        // Two pages of six: the second is asked for by the scroll listener as the grid fills.
        assertEquals(listOf(104, 101, 102, 107, 103, 108, 105, 106), ids(categories))

        pick(openSheet(categories), "Fantascienza")
        // Fantascienza keeps only 104 and 101, in the order they had in the unfiltered list.
        settleUntil { ids(categories) == listOf(104, 101) }
        assertEquals(listOf(104, 101), ids(categories))
        assertEquals("Fantascienza", (categories.binding.categorySelector as Button).text.toString())

        (categories.binding.tvShowsTab as Button).performClick()
        // With the TV tab the grid holds shows, read through the TvShow branch of ids().
        settleUntil { ids(categories) == listOf(201, 203, 202, 204) }
        assertEquals(listOf(201, 203, 202, 204), ids(categories))

        val sheet = openSheet(categories)
        settleUntil { sheet.genreAdapter.currentList.isNotEmpty() }
        // Opened from the TV tab, the sheet lists the TV genres in this order.
        assertEquals(listOf("Action & Adventure", "Commedia", "Dramma", "Sci-Fi & Fantasy"), sheet.genreAdapter.currentList.map { it.name })
        (sheet.binding.moviesToggle as Button).performClick()
        (sheet.binding.allGenresButton as Button).performClick()
        // moviesToggle then allGenresButton goes back to movies with no genre, so the same eight
        // ids return and the selector label changes back.
        settleUntil { ids(categories).size == 8 }
        assertEquals(listOf(104, 101, 102, 107, 103, 108, 105, 106), ids(categories))
        assertEquals("Tutte le categorie", (categories.binding.categorySelector as Button).text.toString())

        (categories.binding.contentRecycler as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // nextStartedActivity is the intent the card click started; position 1 holds id 101,
        // passed as tmdb_id with media_type "movie".
        val details = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(101, details.getIntExtra("tmdb_id", -1))
        assertEquals("movie", details.getStringExtra("media_type"))
    }
}
