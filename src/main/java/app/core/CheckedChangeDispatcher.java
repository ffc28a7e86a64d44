/*
 * Writes the new checked state of a toggle into the "app_settings" shared preferences, with the
 * integer mode choosing the key. Mode 0 stores "auto_update_enabled" twice, once through the
 * fragment's context and once through the view model's application context. Mode 1 stores
 * "autoplay_enabled" through the fragment only. Any other mode does nothing. The target must be a
 * SettingsFragment for both modes, or the cast fails.
 */
package app.core;

import android.content.Context;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.braredor.tv.ui.settings.SettingsFragment;
import com.braredor.tv.ui.settings.SettingsViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 and mode 1 write a boolean setting from the fragment.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final Object target;

    public CheckedChangeDispatcher(int i, Object obj) {
        mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                SettingsFragment fragment = (SettingsFragment) this.target;
                // requireContext throws if the fragment is not attached, so this write can only
                // succeed while it is. The next line then writes the same file and key again,
                // through the view model.
                fragment.requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("auto_update_enabled", z).apply();
                ((SettingsViewModel) fragment.viewModelDelegate.getValue()).appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("auto_update_enabled", z).apply();
                return;
            case 1:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // Mode 1 touches no view model, so only the fragment's context is used.
                settingsFragment.requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putBoolean("autoplay_enabled", z).apply();
                return;
        }
    }
}
