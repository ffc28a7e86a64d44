/*
 * Holds one profile row's view binding and the three click callbacks for selecting, editing and
 * deleting that profile. The row's root LinearLayout becomes the holder's item view.
 */
package app.core;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * ViewHolder class for profile items
 */
public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final ProfileItemBinding binding;
    public final Function1 onProfileClick;
    public final Function1 onEditClick;
    public final Function1 onDeleteClick;

    public ProfileViewHolder(
            ProfileItemBinding binding,
            Function1 onProfileClick,
            Function1 onEditClick,
            Function1 onDeleteClick) {
        super((LinearLayout) binding.root);
        // Each callback is checked and a null one throws here, before any field is set.
        Intrinsics.checkNotNullParameter(onProfileClick, "onProfileClick");
        Intrinsics.checkNotNullParameter(onEditClick, "onEditClick");
        Intrinsics.checkNotNullParameter(onDeleteClick, "onDeleteClick");
        this.binding = binding;
        this.onProfileClick = onProfileClick;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
    }
}
