package app.core

import com.braredor.tv.data.model.JustWatchCatalogItem
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.ui.movies.MoviesFragment

/**
 * Click lambdas of MoviesFragment. Kinds 10, 1 and 2 (hero item, info, play) get a MediaItem and
 * open its details; the row kinds get a JustWatchCatalogItem for openMovieDetails.
 */
class MoviesFragmentCallback(
    @JvmField val fragment: MoviesFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (kind) {
            1, 2, 10 -> {
                val context = fragment.requireContext()
                context.startActivity(DetailsActivityCompanion.createIntent(context, (item as MediaItem).id, "movie"))
            }
            else -> fragment.openMovieDetails(item as JustWatchCatalogItem)
        }
    }
}
