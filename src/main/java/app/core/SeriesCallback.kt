package app.core

import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.model.TvShow
import com.braredor.tv.ui.series.SeriesFragment

/**
 * Click lambdas of SeriesFragment: the show's details open. Kinds 9, 10 and 1 (hero item, info,
 * play) get a MediaItem, the row kinds a TvShow.
 */
class SeriesCallback(
    @JvmField val fragment: SeriesFragment,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val id = when (kind) {
            1, 9, 10 -> (item as MediaItem).id
            else -> (item as TvShow).id
        }
        val context = fragment.requireContext()
        context.startActivity(DetailsActivityCompanion.createIntent(context, id, "tv"))
    }
}
