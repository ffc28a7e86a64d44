/*
 * Turns a media item into one seekable, non-dynamic period whose length is the sum of its #EXTINF
 * values, fetched through the given data source factory; a read failure is kept and thrown from
 * maybeThrowSourceInfoRefreshError.
 */
package androidx.media3.exoplayer.hls;

import android.net.Uri;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UriUtil;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Media3's HLS module (media3-exoplayer-hls), which no registry here serves. Its
 * source reads the master playlist and its first variant through the caller's data source, and
 * plays a timeline as long as the variant's #EXTINF durations add up to, with no tracks: nothing
 * is decoded, and the position runs on the player's own clock.
 */
public final class HlsMediaSource extends BaseMediaSource {
    private final DataSource.Factory dataSourceFactory;
    private final MediaItem mediaItem;
    @Nullable private IOException error;

    private HlsMediaSource(DataSource.Factory dataSourceFactory, MediaItem mediaItem) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaItem = mediaItem;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(dataSourceFactory, mediaItem);
        }
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        // Read here on the playback thread, not in a loader as Media3's HLS source does.
        try {
            String uri = mediaItem.localConfiguration.uri.toString();
            String playlist = read(uri);
            // A master playlist names its variants on the line after each #EXT-X-STREAM-INF.
            String[] lines = playlist.split("\n");
            for (int i = 0; i < lines.length - 1; i++) {
                if (lines[i].startsWith("#EXT-X-STREAM-INF")) {
                    // Only the first variant is ever read, while Media3's HLS source chooses among
                    // variants adaptively.
                    playlist = read(UriUtil.resolve(uri, lines[i + 1].trim()));
                    break;
                }
            }
            double seconds = 0;
            for (String line : playlist.split("\n")) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                }
            }
            // The timeline here is always static, while Media3's HLS source treats live playlists
            // as dynamic and reloads them.
            refreshSourceInfo(new SinglePeriodTimeline(Util.msToUs((long) (seconds * 1000)), true, false, false, null, mediaItem));
        } catch (IOException e) {
            error = e;
        }
    }

    private String read(String uri) throws IOException {
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(Uri.parse(uri)));
            return new String(DataSourceUtil.readToEnd(dataSource), StandardCharsets.UTF_8);
        } finally {
            DataSourceUtil.closeQuietly(dataSource);
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (error != null) {
            throw error;
        }
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return new EmptyPeriod();
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
        error = null;
    }

    /** A period with no tracks, so no renderer is enabled; it is loaded to its end from the start. */
    private static final class EmptyPeriod implements MediaPeriod {
        @Override
        public void prepare(Callback callback, long positionUs) {
            callback.onPrepared(this);
        }

        @Override
        public void maybeThrowPrepareError() {
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return TrackGroupArray.EMPTY;
        }

        @Override
        public long selectTracks(@Nullable ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags,
                @Nullable SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs, boolean toKeyframe) {
        }

        @Override
        public long readDiscontinuity() {
            return C.TIME_UNSET;
        }

        @Override
        public long seekToUs(long positionUs) {
            return positionUs;
        }

        @Override
        public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
            return positionUs;
        }

        @Override
        public long getBufferedPositionUs() {
            return C.TIME_END_OF_SOURCE;
        }

        @Override
        public long getNextLoadPositionUs() {
            return C.TIME_END_OF_SOURCE;
        }

        @Override
        public boolean continueLoading(LoadingInfo loadingInfo) {
            return false;
        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
        }
    }
}
