package app.core

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.braredor.tv.data.database.ContinueWatchingEntity
import com.braredor.tv.data.model.JustWatchCatalogItem
import com.braredor.tv.data.model.MediaItem
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow

/**
 * Item identity for the list adapters: kind 0 continue-watching entries (row id), 3 media items
 * (TMDB id and type), any other kind movies, shows and JustWatch titles (same class and id).
 * Contents are compared with equals.
 */
class ItemDiffCallback(@JvmField val kind: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> (oldItem as ContinueWatchingEntity).id == (newItem as ContinueWatchingEntity).id
        3 -> (oldItem as MediaItem).id == (newItem as MediaItem).id && oldItem.mediaType == newItem.mediaType
        else -> oldItem.javaClass == newItem.javaClass && key(oldItem) == key(newItem)
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    private fun key(item: Any): Any? = when (item) {
        is Movie -> item.id
        is TvShow -> item.id
        is JustWatchCatalogItem -> item.imdbId
        else -> item
    }
}
