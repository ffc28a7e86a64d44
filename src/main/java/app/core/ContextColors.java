/*
 * Reads the Favorites filter colours with ContextCompat.getColor, which resolves them for the
 * given context's theme and configuration. Each call reads the value again, so the result follows
 * the context passed in.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.braredor.tv.R;

/**
 * Colours of the Favorites filter buttons, plain and selected.
 */
public final class ContextColors {
    /**
     * Only static helpers, so there are no instances.
     */
    private ContextColors() {
    }

    public static int buttonBackground(Context context) {
        return ContextCompat.getColor(context, R.color.filter_button_background);
    }

    public static int buttonText(Context context) {
        return ContextCompat.getColor(context, R.color.filter_button_text);
    }

    public static int selectedButtonBackground(Context context) {
        return ContextCompat.getColor(context, R.color.filter_button_selected_background);
    }

    public static int selectedButtonText(Context context) {
        return ContextCompat.getColor(context, R.color.filter_button_selected_text);
    }
}
