/*
 * Carries one analytics callback to a listener set. It stores the event time, the media load data
 * and a type code, and invoke() passes both values, together with the listener, to one of two
 * static methods of DefaultAnalyticsCollector.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int i) {
        this.type = i;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object obj) {
        // Only type 0 has its own branch. Every other value, negatives included, goes to the
        // default branch.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.J(this.eventTime, this.mediaLoadData, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.r0(this.eventTime, this.mediaLoadData, (AnalyticsListener) obj);
                return;
        }
    }
}
