/*
 * Coroutine body that switches the PlayerActivity to its pending next episode once a stream URL
 * has been resolved. With a URL, it promotes the activity's next-episode number and title to the
 * current ones and rewrites the on-screen title. It then loads the URL into the existing ExoPlayer
 * and starts playback, clears the next-episode flags and UI, and asks the activity to refresh
 * episode details. With a null URL, it only shows an error and clears the loading flag so another
 * attempt can start.
 */
package app.core;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.ui.PlayerView;

import com.braredor.tv.R;
import com.braredor.tv.ui.player.PlayerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Switches the player to the next episode once its stream URL is known.
 */
public final class NextEpisodeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final PlayerActivity activity;

    public NextEpisodeLoader(String str, PlayerActivity playerActivity, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.activity = playerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NextEpisodeLoader(this.url, this.activity, continuation);
    }

    /**
     * Builds a fresh instance bound to the given continuation, then runs its body at once; Unit is
     * returned whatever the body yields.
     */
    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((NextEpisodeLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failed result, so nothing below runs on
        // failure.
        ResultKt.throwOnFailure(obj);
        PlayerActivity playerActivity = this.activity;
        if (this.url != null) {
            // The episode number is promoted before the title string is built, so the title shows
            // the new episode rather than the one that just finished.
            playerActivity.episode = playerActivity.nextEpisodeNumber;
            playerActivity.episodeTitle = playerActivity.nextEpisodeTitle;
            ActivityPlayerBinding activityPlayerBinding = playerActivity.binding;
            // The activity's view binding must already be set; if it is missing, this throws
            // instead of touching the player.
            if (activityPlayerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = (TextView) ((PlayerView) activityPlayerBinding.playerView).findViewById(R.id.player_title);
            String str;
            String str2 = playerActivity.episodeTitle;
            // Example: title "Show", season 2, episode 5 and episode title "Pilot" give "Show -
            // S2E5: Pilot"; a null or empty episode title gives "Show - S2E5".
            if (str2 != null && str2.length() != 0) {
                str = playerActivity.title + " - S" + playerActivity.season + "E" + playerActivity.episode + ": " + playerActivity.episodeTitle;
            } else {
                str = playerActivity.title + " - S" + playerActivity.season + "E" + playerActivity.episode;
            }
            if (textView != null) {
                textView.setText(str);
            }
            // Every request for the stream sends a fixed User-Agent header and may follow
            // redirects between http and https.
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36").setAllowCrossProtocolRedirects(true);
            Intrinsics.checkNotNullExpressionValue(factory, "setAllowCrossProtocolRedirects(...)");
            MediaSource mediaSource;
            // HLS streams get their own media source
            if (!this.url.contains("playlist") && !this.url.contains(".m3u8")) {
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(playerActivity).setDataSourceFactory(factory);
                Intrinsics.checkNotNullExpressionValue(mediaSourceFactory, "setDataSourceFactory(...)");
                mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(this.url));
            } else {
                mediaSource = new HlsMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(this.url));
            }
            Intrinsics.checkNotNull(mediaSource);
            ExoPlayer player = playerActivity.exoPlayer;
            // Each player call is skipped on its own if the player is null; the order set source,
            // prepare, then play is what starts the new stream.
            if (player != null) {
                player.setMediaSource(mediaSource);
            }
            Player player2 = playerActivity.exoPlayer;
            if (player2 != null) {
                player2.prepare();
            }
            Player player3 = playerActivity.exoPlayer;
            if (player3 != null) {
                player3.play();
            }
            // Resetting these flags lets the next-episode prompt and countdown run again for the
            // episode after this one.
            playerActivity.nextEpisodeLoading = false;
            playerActivity.autoPlayNext = false;
            playerActivity.nextEpisodeDismissed = false;
            View view = playerActivity.nextEpisodeButton;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            playerActivity.countdownRunning = false;
            View nextEpisodeOverlay = playerActivity.nextEpisodeOverlay;
            if (nextEpisodeOverlay != null) {
                nextEpisodeOverlay.setVisibility(View.GONE);
            }
            CountDownTimer countDownTimer = playerActivity.countdownTimer;
            if (countDownTimer != null) {
                // Cancelling the timer stops a running countdown from firing another switch after
                // this one.
                countDownTimer.cancel();
            }
            playerActivity.fetchEpisodeDetails();
        } else {
            playerActivity.showMessage("Error loading next episode");
            // Only the loading flag is cleared here, so the button, overlay and countdown stay as
            // they were.
            playerActivity.nextEpisodeLoading = false;
        }
        return Unit.INSTANCE;
    }
}
