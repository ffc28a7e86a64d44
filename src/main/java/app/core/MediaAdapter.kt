/*
 * Binds a row of poster cards from a ListAdapter whose list is diffed by ItemDiffCallback kind 9,
 * which matches items by class and id. mode decides which type each item is cast to, so every item
 * must match it or binding throws ClassCastException. Each bind sets the texts, loads the poster
 * with Glide and attaches a ClickDispatcher and a FocusChangeHandler that carry the click type of
 * the mode.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.braredor.tv.R
import com.braredor.tv.data.model.JustWatchCatalogItem
import com.braredor.tv.data.model.Movie
import com.braredor.tv.data.model.TvShow
import com.bumptech.glide.Glide

/**
 * A row of poster cards. [mode] fixes the item type: 0 Movie, 1 JustWatchCatalogItem, 2 TvShow;
 * a click hands the item to [onItemClick].
 */
class MediaAdapter(
    @JvmField val onItemClick: (Any) -> Unit,
    @JvmField val mode: Int,
) : ListAdapter<Any, MediaViewHolder>(ItemDiffCallback(9)) {

    /**
     * setItems and updateMovies make the same submitList call; the list is diffed off the main
     * thread, and null clears the row.
     */
    fun setItems(items: List<Any>?) = submitList(items)

    fun updateMovies(items: List<Any>?) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder =
        MediaViewHolder(ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        val clickType: Int
        val posterUrl: String
        when (mode) {
            0 -> {
                val movie = item as Movie
                binding.mediaTitle.text = movie.title
                binding.mediaYear.text = movie.releaseYear
                binding.mediaRating.text = movie.formattedRating
                posterUrl = movie.getFullPosterUrl()
                clickType = 4
            }
            1 -> {
                val title = item as JustWatchCatalogItem
                binding.mediaTitle.text = title.title ?: ""
                // take(4) keeps the year of a date such as "2021-05-04", which becomes "2021"; a
                // shorter string is kept whole.
                binding.mediaYear.text = title.releaseDate?.take(4) ?: ""
                binding.mediaRating.text = ""
                // A missing poster path gives an empty URL. Placeholder and error use the same
                // drawable, so the card shows that drawable either way.
                posterUrl = title.posterPath?.let { "https://image.tmdb.org/t/p/w500$it" } ?: ""
                clickType = 6
            }
            else -> {
                val show = item as TvShow
                binding.mediaTitle.text = show.name
                binding.mediaYear.text = show.firstAirYear
                binding.mediaRating.text = show.formattedRating
                posterUrl = show.getFullPosterUrl()
                clickType = 7
            }
        }
        // Because placeholder and error are the same drawable, a slow load and a failed load look
        // alike.
        Glide.with(binding.root.context).load(posterUrl)
            .placeholder(R.drawable.ic_movie_placeholder)
            .error(R.drawable.ic_movie_placeholder)
            .into(binding.mediaPoster)
        // Listeners are set again on every bind because holders are recycled across positions.
        // Click types 4, 6 and 7 tell the movie, JustWatch and show cases apart.
        binding.root.setOnClickListener(ClickDispatcher(this, clickType, item))
        binding.root.onFocusChangeListener = FocusChangeHandler(clickType)
    }
}
