/*
 * Packs the data for one analytics callback so that a ListenerSet can deliver it to each
 * AnalyticsListener in turn. The caller stores an event time, an index and a flag. eventKind then
 * picks which of three static DefaultAnalyticsCollector helpers receives those values together
 * with the listener.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventKind;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int index;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int index, int eventKind, boolean flag) {
        this.eventKind = eventKind;
        this.eventTime = eventTime;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        int eventId = this.index;
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Kind 0 goes to o0 and kind 1 to k0; every other value, negatives included, falls through
        // to H, so a new kind needs its own case or it will reach H.
        switch (this.eventKind) {
            case 0: {
                DefaultAnalyticsCollector.o0(this.eventTime, eventId, this.flag, listener);
                return;
            }
            case 1: {
                DefaultAnalyticsCollector.k0(this.eventTime, eventId, this.flag, listener);
                return;
            }
            default: {
                DefaultAnalyticsCollector.H(this.eventTime, eventId, this.flag, listener);
                return;
            }
        }
    }

    /**
     * This constructor fixes eventKind at 1, so its events always dispatch through k0.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int index, boolean flag) {
        this.eventKind = 1;
        this.eventTime = eventTime;
        this.index = index;
        this.flag = flag;
    }
}
