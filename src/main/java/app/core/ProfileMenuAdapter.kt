/*
 * Shows profiles in a ListAdapter diffed by profile id and by equals. Each bind writes the name,
 * marks the row as selected when its id equals currentProfileId, and sets three click listeners.
 * Each listener passes the bound profile to a callback the holder carries.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.braredor.tv.data.database.ProfileEntity

/**
 * Profile rows: the row selects the profile, its two buttons rename and delete it. The current
 * profile's row is marked as selected.
 */
class ProfileMenuAdapter(
    private val onProfileClick: (ProfileEntity) -> Unit,
    private val onEditClick: (ProfileEntity) -> Unit,
    private val onDeleteClick: (ProfileEntity) -> Unit,
) : ListAdapter<ProfileEntity, ProfileViewHolder>(ProfileDiff) {
    /**
     * The observer sets this before submitList. Changing it alone rebinds no row, so the marking
     * changes only on rows bound afterwards.
     */
    @JvmField
    var currentProfileId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = ProfileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding, onProfileClick, onEditClick, onDeleteClick)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profile = getItem(position)
        holder.binding.profileName.text = profile.profileName
        // A null currentProfileId selects no row.
        holder.binding.root.isSelected = profile.profileId == currentProfileId
        // Listeners are set on every bind with the profile at this position, so a recycled holder
        // never calls back with an earlier row's profile.
        holder.binding.root.setOnClickListener { holder.onProfileClick.invoke(profile) }
        holder.binding.editButton.setOnClickListener { holder.onEditClick.invoke(profile) }
        holder.binding.deleteButton.setOnClickListener { holder.onDeleteClick.invoke(profile) }
    }

    private object ProfileDiff : DiffUtil.ItemCallback<ProfileEntity>() {
        override fun areItemsTheSame(oldItem: ProfileEntity, newItem: ProfileEntity) = oldItem.profileId == newItem.profileId

        override fun areContentsTheSame(oldItem: ProfileEntity, newItem: ProfileEntity) = oldItem == newItem
    }
}
