package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.braredor.tv.R
import com.braredor.tv.data.model.Season

/** The seasons row of a show's details; a click picks the season whose episodes are shown. */
class SeasonAdapter(
    @JvmField val onSeasonClick: (Season) -> Unit,
) : ListAdapter<Season, SeasonAdapter.SeasonViewHolder>(SeasonDiff) {

    class SeasonViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder =
        SeasonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_season, parent, false) as TextView)

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val season = getItem(position)
        holder.name.text = holder.name.context.getString(R.string.season_label, season.seasonNumber)
        holder.name.setOnClickListener(ClickDispatcher(this, 5, season))
    }

    private object SeasonDiff : DiffUtil.ItemCallback<Season>() {
        override fun areItemsTheSame(oldItem: Season, newItem: Season) = oldItem.seasonNumber == newItem.seasonNumber
        override fun areContentsTheSame(oldItem: Season, newItem: Season) = oldItem == newItem
    }
}
