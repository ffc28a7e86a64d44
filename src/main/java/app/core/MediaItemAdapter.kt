package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.braredor.tv.R
import com.braredor.tv.data.model.MediaItem

class MediaItemAdapter(
    val onItemClick: ClickListener
) : CategoryRowAdapter(ItemDiffCallback(3)) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MediaViewHolder
        // Every item in this adapter must be a MediaItem; any other type fails this cast.
        val item = getItem(position) as MediaItem
        with(holder.binding) {
            title.text = item.getDisplayTitle()
            val year = item.getReleaseYear()
            this.year.text = year
            // An empty year is hidden rather than shown blank.
            this.year.visibility = if (year.length > 0) View.VISIBLE else View.GONE
            rating.text = item.getFormattedRating()
            val typeLabel = when {
                item.isMovie() -> "[Movie]"
                item.isTvShow() -> "[TV]"
                item.isPerson() -> "[Person]"
                else -> ""
            }
            // People keep their plain name; other items get their type appended.
            if (typeLabel.length > 0 && !item.isPerson()) {
                title.text = item.getDisplayTitle() + " " + typeLabel
            }
            val posterUrl = item.getFullPosterUrl()
            if (posterUrl.length > 0) {
                val opts = GlideRequestOptions()
                opts.transformation = ImageTransformation(18, false)
                Glide.with(root.context).load(posterUrl)
                    .transition(opts)
                    .placeholder(R.drawable.ic_movie_placeholder)
                    .error(R.drawable.ic_movie_placeholder)
                    .into(poster)
            } else {
                // Recycled holders keep the previous poster, so an item without a URL must clear
                // it explicitly.
                poster.setImageResource(R.drawable.ic_movie_placeholder)
            }
            root.setOnClickListener(ClickDispatcher(item, onItemClick))
            root.onFocusChangeListener = FocusChangeListener(7)
            // Alpha is set on every bind, not only for people, because a recycled view would
            // otherwise keep a dimmed value.
            root.alpha = if (item.isPerson()) 0.6f else 1.0f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent)
        return MediaViewHolder(binding)
    }
}
