/*
 * Shows media items in a RecyclerView list. setItems submits a new list to ListAdapter, which
 * compares it against the old list using ItemDiffCallback. onCreateViewHolder inflates one
 * ItemMediaBinding per holder. onBindViewHolder fills it from the MediaItem at that position: the
 * title with a type tag, the year, the rating, the poster, click and focus handlers, and a dimmed
 * alpha for people.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.braredor.tv.R
import com.braredor.tv.data.model.MediaItem

class MediaItemAdapter(
    val onItemClick: (MediaItem) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(3)) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume that every holder comes from onCreateViewHolder and every list element
        // is a MediaItem. Any other element type throws ClassCastException here.
        val holder = viewHolder as MediaViewHolder
        val item = getItem(position) as MediaItem
        with(holder.binding) {
            mediaTitle.text = item.displayTitle
            val year = item.releaseYear
            mediaYear.text = year
            mediaYear.visibility = if (year.length > 0) View.VISIBLE else View.GONE
            mediaRating.text = item.formattedRating
            val typeLabel = when {
                item.isMovie() -> "[Movie]"
                item.isTvShow() -> "[TV]"
                item.isPerson() -> "[Person]"
                else -> ""
            }
            // People keep their plain name; other items get their type appended.
            if (typeLabel.length > 0 && !item.isPerson()) {
                mediaTitle.text = item.displayTitle + " " + typeLabel
            }
            val posterUrl = item.getFullPosterUrl()
            // Without a URL, the poster is set straight to the placeholder. This also clears any
            // image left on a recycled view from an earlier item.
            if (posterUrl.length > 0) {
                Glide.with(root.context).load(posterUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.ic_movie_placeholder)
                    .error(R.drawable.ic_movie_placeholder)
                    .into(mediaPoster)
            } else {
                mediaPoster.setImageResource(R.drawable.ic_movie_placeholder)
            }
            root.setOnClickListener(ClickDispatcher(item, onItemClick))
            root.onFocusChangeListener = FocusChangeHandler(7)
            // Alpha is set on every bind, so a recycled row that last showed a person goes back to
            // full opacity.
            root.alpha = if (item.isPerson()) 0.6f else 1.0f
        }
    }

    fun setItems(items: List<Any>?) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaViewHolder(binding)
    }
}
