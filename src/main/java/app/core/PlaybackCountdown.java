/*
 * Counts down to the next episode, updating the player's countdown label each second and calling
 * playNextEpisode when time runs out.
 */
package app.core;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.braredor.tv.ui.player.PlayerActivity;

public final class PlaybackCountdown extends CountDownTimer {
   public final PlayerActivity activity;

   public PlaybackCountdown(PlayerActivity activity, long millisInFuture) {
      super(millisInFuture, 1000L);
      this.activity = activity;
   }

   public final void onFinish() {
      this.activity.playNextEpisode();
   }

   public final void onTick(long millisUntilFinished) {
      // Integer division rounds down, so 4999 ms shows "Playing in 4s...".
      long seconds = millisUntilFinished / 1000;
      TextView countdown = this.activity.nextEpisodeCountdown;
      // Skipped while the label is absent.
      if (countdown != null) {
         countdown.setText("Playing in " + seconds + "s...");
      }

   }
}
