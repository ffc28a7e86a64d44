package app.core;

import com.braredor.tv.ui.search.SearchFragment;

/**
 * Work posted to a view: kind 24 puts the focus on the Search field.
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public PostRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (kind == 24) {
            ((SearchFragment) owner).binding.searchInput.requestFocus();
        }
    }
}
