/*
 * Bundles the arguments of one player event and replays them on a listener through static helpers
 * on DefaultAnalyticsCollector or MediaSourceEventListener.EventDispatcher. The fields are typed
 * Object so that both constructors can share them, and each cast in invoke and accept depends on
 * which constructor filled them. The first constructor records a position discontinuity. The
 * second records a load event together with a caller-chosen mode.
 */
package app.core;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Represents an event dispatch runnable which calls a listener method. Mode 0 dispatches a
 * position discontinuity; other modes and {@link #accept} dispatch load events.
 */
public final class AnalyticsEventDispatch implements ListenerSet.Event, Consumer {

	/**
	 * Chosen by the constructor and read only by invoke: 0 selects the discontinuity path and any
	 * other value selects the load-event path.
	 */
	public final int mode;
	/**
	 * Holds an AnalyticsListener.EventTime for invoke, but accept casts it to
	 * MediaSourceEventListener.EventDispatcher, so the object passed in must match the path that
	 * will run.
	 */
	public final Object eventTime;
	public final Object previousPositionInfo;
	public final Object positionInfo;
	public final int reason;

	public AnalyticsEventDispatch(
			AnalyticsListener.EventTime eventTime,
			Player.PositionInfo previousPositionInfo,
			Player.PositionInfo positionInfo,
			int reason) {
		this.mode = 0;
		this.eventTime = eventTime;
		this.reason = reason;
		this.previousPositionInfo = previousPositionInfo;
		this.positionInfo = positionInfo;
	}

	/**
	 * Mode must be nonzero here if invoke is called, because mode 0 casts the LoadEventInfo and
	 * MediaLoadData fields to Player.PositionInfo.
	 */
	public AnalyticsEventDispatch(
			Object eventTime,
			LoadEventInfo loadEventInfo,
			MediaLoadData mediaLoadData,
			int reason,
			int mode) {
		this.mode = mode;
		this.eventTime = eventTime;
		this.previousPositionInfo = loadEventInfo;
		this.positionInfo = mediaLoadData;
		this.reason = reason;
	}

	@Override
	public void accept(Object listener) {
		MediaSourceEventListener.EventDispatcher.c(
				(MediaSourceEventListener.EventDispatcher) eventTime,
				(LoadEventInfo) previousPositionInfo,
				(MediaLoadData) positionInfo,
				reason,
				(MediaSourceEventListener) listener);
	}

	@Override
	public void invoke(Object listener) {
		switch (mode) {
			case 0:
				// The helper takes reason before the two position infos, unlike the order in which
				// the constructor receives them.
				DefaultAnalyticsCollector.P(
						(AnalyticsListener.EventTime) eventTime,
						reason,
						(Player.PositionInfo) previousPositionInfo,
						(Player.PositionInfo) positionInfo,
						(AnalyticsListener) listener);
				return;
			default:
				DefaultAnalyticsCollector.p(
						(AnalyticsListener.EventTime) eventTime,
						(LoadEventInfo) previousPositionInfo,
						(MediaLoadData) positionInfo,
						reason,
						(AnalyticsListener) listener);
				return;
		}
	}
}
