/*
 * Runnable that delivers a stored boolean to a target chosen by mode. Mode 0 expects the main
 * thread, updates the holder's enabled state, and notifies the listener only when the value
 * changes. Any other mode passes the value straight to the holder's receiver, with no change
 * check.
 */
package app.core;

public final class ToggleRunnable implements Runnable {
    public final int mode;
    public final boolean enabled;
    public final Object target;

    public ToggleRunnable(int i, Object obj, boolean z) {
        this.mode = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ListenerHolder holder = (ListenerHolder) this.target;
                ThreadChecks.assertMainThread();
                EnabledState state = holder.state;
                boolean wasEnabled = state.enabled;
                boolean enabled = this.enabled;
                // The state is written before the listener runs, so a listener that reads
                // state.enabled already sees the new value.
                state.enabled = enabled;
                // Notify only when the value actually changed
                if (wasEnabled != enabled) {
                    ((EnabledListener) state.listener).onEnabledChanged(enabled);
                }
                return;
            default:
                ((ToggleHolder) this.target).receiver.onStateChanged(this.enabled);
                return;
        }
    }
}
