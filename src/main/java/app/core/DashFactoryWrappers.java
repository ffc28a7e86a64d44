/*
 * Four static helpers that hand back their first or format argument untouched. The flag, count and
 * subtitle-parser arguments are never read, so calls have no effect beyond returning the factory
 * or format.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.dash.DashChunkSource;
import androidx.media3.extractor.text.SubtitleParser;

/** Pass-through helpers that return their input unchanged. */
public abstract class DashFactoryWrappers {
	public static DashChunkSource.Factory applyFlag(DashChunkSource.Factory factory, boolean shouldApply) {
		return factory;
	}

	public static DashChunkSource.Factory applyCount(DashChunkSource.Factory factory, int count) {
		return factory;
	}

	/**
	 * Returns the given format as is; the factory argument is ignored.
	 */
	public static Format applyFormat(DashChunkSource.Factory factory, Format format) {
		return format;
	}

	public static DashChunkSource.Factory applySubtitleParser(
			DashChunkSource.Factory factory, SubtitleParser.Factory subtitleParser) {
		return factory;
	}
}
