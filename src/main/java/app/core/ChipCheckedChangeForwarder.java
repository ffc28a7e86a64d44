package app.core;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * Library copy, left out of the build: the mode of CheckedChangeDispatcher's merged listener that
 * forwards a chip's change to Material's internal listener. CheckedChangeDispatcher keeps the app's
 * modes 0 and 1.
 */
public final class ChipCheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    public final Object target;

    public ChipCheckedChangeForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // When the chip has no listener in j, the change is dropped.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) this.target).j;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                    return;
                }
    }
}
