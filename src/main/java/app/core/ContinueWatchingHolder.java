/*
 * Keeps an item binding so bind code can reach its views; the binding's root becomes the item
 * view.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ContinueWatchingHolder extends RecyclerView.ViewHolder {
    public final ItemContinueWatchingBinding binding;

    public ContinueWatchingHolder(ItemContinueWatchingBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
