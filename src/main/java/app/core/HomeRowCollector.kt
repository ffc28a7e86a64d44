/*
 * Routes each value emitted by a flow to the home fragment's adapter or view for one row. The row
 * index is fixed at construction, and every emit casts the value to a resource of a list and
 * branches on that index. Most rows act only on success, while rows 0 and 1 also handle loading
 * and error states. Row 0 rebuilds the hero carousel and swaps out the fragment's stored page
 * callback and auto-scroll task on each success, so only one of each is active at a time.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braredor.tv.R
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.ui.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Feeds one home row, chosen by row: 0 is the main list and carousel, 1 is continue watching,
 * 2–8 are fixed rows, and any other value goes to the weekly trending TV row.
 */
class HomeRowCollector(
    private val fragment: HomeFragment,
    private val row: Int,
) : FlowCollector<Any?> {
    /**
     * The cast is unchecked. On rows 4 through 8 and the default branch, loading and error states
     * are ignored, so the last items set stay visible until the next success.
     */
    override suspend fun emit(value: Any?) {
        val state = value as Resource<List<Any>>
        when (row) {
            8 -> if (state is SuccessState) fragment.onTheAirTvShowsAdapter.setItems(state.data)
            7 -> if (state is SuccessState) fragment.topRatedTvShowsAdapter.setItems(state.data)
            6 -> if (state is SuccessState) fragment.popularTvShowsAdapter.setItems(state.data)
            5 -> if (state is SuccessState) fragment.trendingMoviesWeekAdapter.setItems(state.data)
            4 -> if (state is SuccessState) fragment.nowPlayingMoviesAdapter.setItems(state.data)
            3 -> {
                when (state) {
                    is LoadingState -> {}
                    is SuccessState -> fragment.topRatedMoviesAdapter.setItems(state.data)
                    is ErrorState -> {}
                }
            }
            2 -> {
                when (state) {
                    is LoadingState -> {}
                    is SuccessState -> fragment.popularMoviesAdapter.setItems(state.data)
                    is ErrorState -> {}
                }
            }
            1 -> {
                when (state) {
                    is LoadingState -> {}

                    is SuccessState -> {
                        // A null payload becomes an empty list, which clears the adapter and hides
                        // the container below instead of failing.
                        val continueWatching = state.data ?: emptyList()
                        fragment.continueWatchingAdapter.setItems(continueWatching)
                        // The container is visible only with at least one item. Three items show
                        // it and zero hides it.
                        fragment.binding.continueWatchingContainer.isVisible = continueWatching.isNotEmpty()
                    }

                    is ErrorState -> fragment.binding.continueWatchingContainer.isVisible = false
                }
            }
            0 -> {
                when (state) {
                    is LoadingState -> fragment.statePlaceholder.showMessage(R.string.state_loading_default)
                    is SuccessState -> {
                        val featured = state.data
                        fragment.statePlaceholder.hide()
                        // A new adapter is attached on every success, and selecting an item goes
                        // to the fragment's onMediaItemSelected.
                        fragment.binding.trendingRecycler.adapter = MediaItemAdapter { item -> fragment.onMediaItemSelected(item) }
                        (fragment.binding.trendingRecycler.adapter as MediaItemAdapter).setItems(featured)

                        // The first five items feed the hero carousel
                        featured?.take(5)?.run {
                            // Clearing first keeps repeated successes from piling up. A list of 8
                            // items leaves 5 entries here, and a list of 3 leaves 3.
                            fragment.featuredItems.apply {
                                clear()
                                addAll(this@run)
                            }

                            // An empty success list skips this block, so the previous carousel
                            // adapter, callback and timer are left as they were.
                            if (fragment.featuredItems.isNotEmpty()) {
                                val heroAdapter =
                                    HeroCarouselAdapter(
                                        mediaItems = fragment.featuredItems as List<MediaItem>,
                                        onItemClick = { fragment.onMediaItemSelected(it) },
                                        onInfoClick = { fragment.onMediaItemSelected(it) },
                                        onPlayClick = { fragment.onMediaItemSelected(it) },
                                    )
                                fragment.binding.heroPager.adapter = heroAdapter
                                fragment.binding.heroPager.apply {
                                    (getChildAt(0) as RecyclerView).apply {
                                        // These settings go on the pager's inner RecyclerView,
                                        // which is taken as its first child. Nested scrolling and
                                        // overscroll effects are turned off, and
                                        // FOCUS_AFTER_DESCENDANTS lets a page's children take
                                        // focus before the list itself.
                                        isNestedScrollingEnabled = false
                                        overScrollMode = View.OVER_SCROLL_NEVER
                                        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                                    }
                                    // The earlier callback is removed before a new one is
                                    // registered and stored for the next pass. Without this, every
                                    // success would add another listener to the pager.
                                    fragment.heroPageCallback?.let { unregisterOnPageChangeCallback(it) }
                                    registerOnPageChangeCallback(
                                        CarouselPageCallback(fragment, heroAdapter, 1).also { fragment.heroPageCallback = it },
                                    )
                                }

                                fragment.handler.apply {
                                    // Any pending auto-scroll task is removed before a new one is
                                    // posted 5,000 ms later, so repeated successes do not stack
                                    // timers on the handler.
                                    fragment.autoScrollTask?.let { removeCallbacks(it) }
                                    fragment.autoScrollTask =
                                        AutoScrollTask(13, fragment)
                                            .also { postDelayed(it, 5_000) }
                                }
                            }
                        }
                    }
                    is ErrorState -> {
                        // When the error has no message, the detail falls back to the generic
                        // loading error text, and the placeholder offers a retry action.
                        fragment.statePlaceholder.showError(
                            message = fragment.getString(R.string.error_loading),
                            detail = state.message ?: fragment.getString(R.string.error_loading),
                            actionLabel = fragment.getString(R.string.action_retry),
                            action = RetryAction(1, fragment),
                        )
                    }
                }
            }
            else -> if (state is SuccessState) fragment.trendingTvShowsWeekAdapter.setItems(state.data)
        }
    }
}
