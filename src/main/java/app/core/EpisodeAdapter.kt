/*
 * Shows episodes as single TextViews. onCreateViewHolder casts the inflated item_episode view, so
 * that layout's root must be a TextView. Each bind sets the label and a new click listener built
 * with this adapter, kind 1 and that episode, so a recycled view never keeps the previous episode.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.braredor.tv.R
import com.braredor.tv.data.model.Episode

/** The episodes row of the chosen season; a click plays the episode. */
class EpisodeAdapter(
    @JvmField val onEpisodeClick: (Episode) -> Unit,
) : ListAdapter<Episode, EpisodeAdapter.EpisodeViewHolder>(EpisodeDiff) {

    class EpisodeViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false) as TextView)

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = getItem(position)
        /**
         * The episode_label string is formatted with the episode number first and the name second.
         */
        holder.title.text = holder.title.context.getString(R.string.episode_label, episode.episodeNumber, episode.name)
        holder.title.setOnClickListener(ClickDispatcher(this, 1, episode))
    }

    private object EpisodeDiff : DiffUtil.ItemCallback<Episode>() {
        /**
         * Identity is the episode number alone, so two episodes in one list with the same number
         * count as the same item.
         */
        override fun areItemsTheSame(oldItem: Episode, newItem: Episode) = oldItem.episodeNumber == newItem.episodeNumber
        override fun areContentsTheSame(oldItem: Episode, newItem: Episode) = oldItem == newItem
    }
}
