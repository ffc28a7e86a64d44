/*
 * Routes loading states from the movies screen into its views: caseId 0 drives the hero carousel,
 * and any other value drives the streaming category sections. For the carousel, a success replaces
 * the fragment's featured list, builds a new HeroCarouselAdapter, sets up focus on the pager's
 * inner RecyclerView, swaps the page-change callback and then notifies the fragment. For the
 * sections, fragment.hasLoaded decides whether loading and error states reach the placeholder,
 * while a non-null category map fills the matching adapters and hides the placeholder. Every view
 * access goes through binding!!, which throws if the fragment's view binding is null when a value
 * arrives.
 */
package app.core

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.braredor.tv.R
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.repository.StreamingCategoryData
import com.braredor.tv.ui.movies.MoviesFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * caseId is read on every emit, so one instance always handles the same kind of data: 0 for the
 * hero movie list, anything else for the category map.
 */
class MoviesStateCollector(
    @JvmField val fragment: MoviesFragment,
    @JvmField val caseId: Int
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when (caseId) {
            0 -> when (value) {
                is SuccessState<*> -> {
                    // The cast is unchecked, so element types are not verified here; a null data
                    // payload leaves the carousel untouched.
                    @Suppress("UNCHECKED_CAST")
                    val movies = value.data as List<Nothing>?
                    if (movies != null) {
                        @Suppress("UNCHECKED_CAST")
                        val heroMovies = fragment.featuredMovies as ArrayList<MediaItem>
                        // Clearing and refilling keeps the fragment's own list object, which is
                        // the same list handed to the adapter below.
                        heroMovies.clear()
                        heroMovies.addAll(movies)
                        // An empty list skips the rebuild, so the pager keeps whatever adapter and
                        // page callback it already had.
                        if (heroMovies.isNotEmpty()) {
                            val adapter = HeroCarouselAdapter(
                                heroMovies,
                                MoviesFragmentCallback(fragment, 10),
                                MoviesFragmentCallback(fragment, 1),
                                MoviesFragmentCallback(fragment, 2)
                            )
                            fragment.binding!!.heroPager.adapter = adapter
                            val heroPager = fragment.binding!!.heroPager
                            // ViewPager2 hosts its pages in an inner RecyclerView
                            val recyclerView = heroPager.getChildAt(0) as RecyclerView
                            // Nested scrolling and overscroll are turned off on the inner list.
                            // FOCUS_AFTER_DESCENDANTS lets a page's views take focus before the
                            // list itself does.
                            recyclerView.isNestedScrollingEnabled = false
                            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                            recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            recyclerView.onFocusChangeListener = FocusChangeListener(2, fragment)
                            // The pager itself cannot take focus, so focus goes to its pages.
                            heroPager.setFocusable(false)
                            heroPager.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            // The one the last success registered is taken off first.
                            fragment.heroPageCallback?.let { heroPager.unregisterOnPageChangeCallback(it) }
                            // Storing the new callback in heroPageCallback is what allows the next
                            // success to unregister it. Without that, every success would add
                            // another listener.
                            heroPager.registerOnPageChangeCallback(CarouselPageCallback(fragment, adapter, 2).also { fragment.heroPageCallback = it })
                            // This runs only once the adapter and callback are in place, and only
                            // for a non-empty list.
                            fragment.onHeroMoviesReady()
                        }
                    }
                }
                is ErrorState -> Log.e("MoviesFragment", "Hero movies error: " + value.message)
                is LoadingState -> Log.d("MoviesFragment", "Hero movies loading...")
            }
            else -> when (value) {
                is LoadingState -> {
                    // hasLoaded also marks that content was shown once. After that,
                    // reloads keep the current sections instead of the spinner.
                    if (!fragment.hasLoaded) {
                        // The spinner appears only before the first successful load.
                        fragment.statePlaceholder.showLoading(R.string.movies_loading_content)
                    }
                }
                is SuccessState<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val categories = value.data as Map<String, StreamingCategoryData>?
                    categories?.size
                    if (categories != null) {
                        // Keys must match exactly. An unknown key or an empty movie list leaves
                        // that section unchanged, and a section that is already visible is never
                        // hidden here.
                        for ((key, data) in categories) {
                            when (key) {
                                "Apple TV" -> if (data.movies.isNotEmpty()) {
                                    fragment.appleTvAdapter.updateMovies(data.movies)
                                    fragment.binding!!.appleTvSection.visibility = View.VISIBLE
                                }
                                "Disney+" -> if (data.movies.isNotEmpty()) {
                                    fragment.disneyAdapter.updateMovies(data.movies)
                                    fragment.binding!!.disneySection.visibility = View.VISIBLE
                                }
                                "Netflix" -> if (data.movies.isNotEmpty()) {
                                    fragment.netflixAdapter.updateMovies(data.movies)
                                    fragment.binding!!.netflixSection.visibility = View.VISIBLE
                                }
                                "Prime Video" -> if (data.movies.isNotEmpty()) {
                                    fragment.primeAdapter.updateMovies(data.movies)
                                    fragment.binding!!.primeSection.visibility = View.VISIBLE
                                }
                                "Paramount Plus" -> if (data.movies.isNotEmpty()) {
                                    fragment.paramountAdapter.updateMovies(data.movies)
                                    fragment.binding!!.paramountSection.visibility = View.VISIBLE
                                }
                                "Weekly Popular" -> if (data.movies.isNotEmpty()) {
                                    fragment.weeklyPopularAdapter.updateMovies(data.movies)
                                    fragment.binding!!.weeklyPopularSection.visibility = View.VISIBLE
                                }
                                "Now TV" -> if (data.movies.isNotEmpty()) {
                                    fragment.nowTvAdapter.updateMovies(data.movies)
                                    fragment.binding!!.nowTvSection.visibility = View.VISIBLE
                                }
                                "Worldwide Trending" -> if (data.movies.isNotEmpty()) {
                                    fragment.worldwideTrendingAdapter.updateMovies(data.movies)
                                    fragment.binding!!.worldwideTrendingSection.visibility = View.VISIBLE
                                }
                            }
                        }
                        // This is set for any non-null map, even one with no matching keys. For
                        // example, an empty map still marks the screen loaded and hides the
                        // placeholder.
                        fragment.hasLoaded = true
                        // Hide the placeholder once content is shown
                        val placeholderBinding = fragment.statePlaceholder.binding as StatePlaceholderBinding
                        (placeholderBinding.retryButton as Button).setOnClickListener(null)
                        (placeholderBinding.container as LinearLayout).visibility = View.GONE
                    }
                }
                is ErrorState -> {
                    // Errors after the first success are dropped, so sections already shown stay
                    // on screen.
                    if (!fragment.hasLoaded) {
                        val title = fragment.getString(R.string.error_loading)
                        // No retry text is passed (null), and the retry button gets RetryAction(2,
                        // fragment). Its click listener is cleared again on the next success.
                        fragment.statePlaceholder.showError(title, value.message, null, RetryAction(2, fragment))
                    }
                }
            }
        }
    }
}
