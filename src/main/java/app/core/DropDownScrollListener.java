/*
 * Listens to scroll-state changes on a ListPopup's list and forces a pending popup resize to run
 * at once. It reads the resize runnable, popup window and handler from the owning ListPopup, so
 * those fields must be set before scrolling starts.
 */
package app.core;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class DropDownScrollListener implements AbsListView.OnScrollListener {
    public final ListPopup this$0;

    public DropDownScrollListener(ListPopup listPopup) {
        this.this$0 = listPopup;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        ListPopup listPopup = this.this$0;
        ResizePopupRunnable resizeRunnable = listPopup.resizePopupRunnable;
        PopupWindow popupWindow = listPopup.popup;
        // State 1 is SCROLL_STATE_TOUCH_SCROLL; popups with INPUT_METHOD_NOT_NEEDED (2) or no
        // content view are left alone.
        if (i == 1) {
            if (popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
                return;
            }
            // Dropping the queued copy first keeps the resize from running twice.
            listPopup.handler.removeCallbacks(resizeRunnable);
            resizeRunnable.run();
        }
    }
}
