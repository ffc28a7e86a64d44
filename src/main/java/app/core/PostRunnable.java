package app.core;

import com.braredor.tv.ui.settings.SettingsFragment;

/**
 * Kind 0: gives SettingsFragment's quality card the focus once the card is attached.
 */
public final class PostRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public PostRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((SettingsFragment) owner).binding.qualitySettingCard.requestFocus();
    }
}
