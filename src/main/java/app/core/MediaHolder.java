package app.core;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Holder of one movie or show poster card, with the callbacks its clicks go to.
 */
public final class MediaHolder extends RecyclerView.ViewHolder {
    public final ItemMediaBinding binding;
    public final Function1 onMovieClick;
    public final Function1 onTvShowClick;

    public MediaHolder(ItemMediaBinding binding, Function1 onMovieClick, Function1 onTvShowClick) {
        super(binding.root);
        this.binding = binding;
        this.onMovieClick = onMovieClick;
        this.onTvShowClick = onTvShowClick;
    }
}
