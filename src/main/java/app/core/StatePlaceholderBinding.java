package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braredor.tv.R;

/**
 * Views of the loading / error placeholder (layout state_placeholder).
 */
public final class StatePlaceholderBinding {
    public final LinearLayout container;
    public final ProgressBar stateProgress;
    public final TextView stateTitle;
    public final TextView stateMessage;
    public final Button retryButton;

    public StatePlaceholderBinding(LinearLayout container, ProgressBar stateProgress, TextView stateTitle, TextView stateMessage, Button retryButton) {
        this.container = container;
        this.stateProgress = stateProgress;
        this.stateTitle = stateTitle;
        this.stateMessage = stateMessage;
        this.retryButton = retryButton;
    }

    public static StatePlaceholderBinding bind(View view) {
        return new StatePlaceholderBinding((LinearLayout) view, view.findViewById(R.id.state_progress),
                view.findViewById(R.id.state_title), view.findViewById(R.id.state_message), view.findViewById(R.id.retry_button));
    }
}
