package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.media3.ui.PlayerView;

import com.braredor.tv.R;

/**
 * View binding of activity_player: the player view in a RelativeLayout, which also takes the
 * player's short messages.
 */
public final class ActivityPlayerBinding {
    public final RelativeLayout root;
    public final PlayerView playerView;

    private ActivityPlayerBinding(View root) {
        this.root = (RelativeLayout) root;
        this.playerView = root.findViewById(R.id.player_view);
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return new ActivityPlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }
}
