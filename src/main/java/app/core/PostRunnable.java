package app.core;

import com.braredor.tv.ui.search.SearchFragment;
import com.braredor.tv.ui.settings.SettingsFragment;

/**
 * Work posted to a view once it is attached: kind 0 focuses SettingsFragment's quality card, 24 the
 * Search field.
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
        } else {
            ((SettingsFragment) owner).binding.qualitySettingCard.requestFocus();
        }
    }
}
