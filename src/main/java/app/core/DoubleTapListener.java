/*
 * Touch listener that, on each finger lift, marks whether it follows the previous lift within 300
 * ms and then notifies the TapHandler.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements android.view.View.OnTouchListener {

    public final TapHandler target;

    public DoubleTapListener(TapHandler target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP
        if (event.getAction() == 1) {
            long currentTimeMillis = System.currentTimeMillis();
            TapHandler target = this.target;
            long elapsed = currentTimeMillis - target.lastTapTime;
            // Taps more than 300 ms apart do not count as a repeated tap
            if (elapsed < 0L || elapsed > 300L) {
                target.repeatedTap = false;
            }
            target.onTap();
            // The flag and time are set after onTap, so onTap sees repeatedTap true only when the
            // previous lift was 300 ms ago or less.
            target.repeatedTap = true;
            target.lastTapTime = System.currentTimeMillis();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
