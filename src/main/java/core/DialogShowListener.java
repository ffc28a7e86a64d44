/*
 * Show listener that forces a bottom sheet dialog open to full height as soon as it appears.
 */
package core;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the genre sheet fully expanded.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Works only on a BottomSheetDialog; the cast throws for any other dialog.
     */
    @Override
    public final void onShow(DialogInterface dialog) {
        ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
