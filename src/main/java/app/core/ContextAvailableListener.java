/*
 * Runs field injection for one of three Hilt activities once its context becomes available. kind
 * picks the activity's class. The activity's injected flag keeps injection to a single run, and
 * the activity's generated component is cast to that activity's injector interface to do the
 * injection.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.braredor.tv.ui.Hilt_MainActivity;
import com.braredor.tv.ui.MainActivity;
import com.braredor.tv.ui.MainActivity_GeneratedInjector;
import com.braredor.tv.ui.details.DetailsActivity;
import com.braredor.tv.ui.details.DetailsActivity_GeneratedInjector;
import com.braredor.tv.ui.details.Hilt_DetailsActivity;
import com.braredor.tv.ui.player.Hilt_PlayerActivity;
import com.braredor.tv.ui.player.PlayerActivity;
import com.braredor.tv.ui.player.PlayerActivity_GeneratedInjector;

/**
 * Injects a Hilt activity once, as soon as its context is available: kind 1 DetailsActivity,
 * 2 MainActivity, any other kind PlayerActivity.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Object activity;
    public final int kind;

    public ContextAvailableListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Any kind other than 1 and 2 goes to the PlayerActivity branch, so an activity of another
        // class throws ClassCastException at the cast.
        switch (kind) {
            case 1: {
                Hilt_DetailsActivity details = (Hilt_DetailsActivity) activity;
                if (!details.injected) {
                    // The flag is set before injecting, so a later callback, or one made during
                    // injection, skips it.
                    details.injected = true;
                    ((DetailsActivity_GeneratedInjector) details.generatedComponent()).injectDetailsActivity((DetailsActivity) details);
                }
                // Returning ends this case. The default branch is last and needs no return.
                return;
            }
            case 2: {
                Hilt_MainActivity main = (Hilt_MainActivity) activity;
                if (!main.injected) {
                    main.injected = true;
                    ((MainActivity_GeneratedInjector) main.generatedComponent()).injectMainActivity((MainActivity) main);
                }
                return;
            }
            default: {
                Hilt_PlayerActivity player = (Hilt_PlayerActivity) activity;
                if (!player.injected) {
                    player.injected = true;
                    ((PlayerActivity_GeneratedInjector) player.generatedComponent()).injectPlayerActivity((PlayerActivity) player);
                }
            }
        }
    }
}
