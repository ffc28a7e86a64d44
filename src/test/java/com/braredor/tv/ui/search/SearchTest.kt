/*
 * Robolectric test that signs in through the braredor_session preferences, opens the search screen
 * and types into its input, checking the adapter's list, the progress and empty-state views, and
 * the DetailsActivity intent that a result click starts. Results come from a StandInServer started
 * and stopped around each test; settleUntil polls the main looper until the list or the view
 * model's state changes.
 */
package com.braredor.tv.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import app.core.SuccessState
import com.braredor.tv.R
import com.braredor.tv.data.model.MediaItem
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
class SearchTest {
    private lateinit var standIn: StandInServer

    @Before
    fun setUp() {
        standIn = StandInServer.start()
    }

    @After
    fun tearDown() = standIn.stop()

    /**
     * Runs main-looper tasks every 20 ms until condition holds or 10 s pass, with no failure on
     * timeout; the assertions after each call catch that.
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
     * Each item becomes "mediaType id", so one list comparison checks order, type and id together;
     * every item is cast to MediaItem.
     */
    private fun results(search: SearchFragment) = search.searchAdapter.currentList.map { (it as MediaItem).mediaType + " " + it.id }

    @Test
    fun typingFindsMoviesAndShowsButNoPeopleAResultOpensDetailsAndNoMatchShowsTheEmptyState() {
        RuntimeEnvironment.getApplication().getSharedPreferences("braredor_session", 0).edit()
            .putString("auth_token", "t").putString("username", "demo").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { activity.findViewById<View>(R.id.nav_search)?.isShown == true }
        activity.findViewById<View>(R.id.nav_search)!!.performClick()
        settleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_content) is SearchFragment }
        val search = activity.supportFragmentManager.findFragmentById(R.id.main_content) as SearchFragment

        // "na" is in two movies, one show and the person Elena Fabbri.
        search.binding.searchInput.setText("na")
        // Setting the text alone starts the search; no editor action is sent for this query.
        settleUntil { results(search).isNotEmpty() }
        // The person matching "na" is left out, and the results keep this order: movie 102, show
        // 202, movie 103.
        assertEquals(listOf("movie 102", "tv 202", "movie 103"), results(search))
        assertEquals(View.GONE, search.binding.progressBar.visibility)
        assertEquals(View.GONE, search.binding.emptyState.visibility)

        // Position 1 is "tv 202", so the started intent must carry tmdb_id 202 and media_type
        // "tv".
        search.binding.searchResults.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val details = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(202, details.getIntExtra("tmdb_id", -1))
        assertEquals("tv", details.getStringExtra("media_type"))

        // A blank query clears the grid; a query with no match shows the empty state text.
        search.binding.searchInput.setText("")
        settleUntil { results(search).isEmpty() }
        assertEquals(emptyList<String>(), results(search))
        search.binding.searchInput.setText("qwxz")
        // This query is submitted with IME_ACTION_SEARCH, and the test waits for the view model to
        // reach SuccessState, because an empty list alone cannot tell a finished search from one
        // not yet run.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settleUntil { (search.viewModel.value as SearchViewModel).uiState.value is SuccessState<*> }
        assertEquals(View.VISIBLE, search.binding.emptyState.visibility)
        assertEquals("Nessun risultato", search.binding.emptyStateText.text.toString())
        assertEquals(0, search.searchAdapter.itemCount)
    }
}
