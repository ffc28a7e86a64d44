/*
 * Forwards a popup window's dismissal to its PopupWindowHolder by calling onDismissed.
 */
package app.core;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindowHolder owner;

    public PopupDismissListener(PopupWindowHolder owner) {
        this.owner = owner;
    }

    public final void onDismiss() {
        owner.onDismissed();
    }
}
