/*
 * Keeps the ItemMediaBinding its item view was inflated with, so MediaAdapter can write new data
 * into it without finding the views again.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one MediaItem card.
 */
public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public final ItemMediaBinding binding;

    public MediaViewHolder(ItemMediaBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
