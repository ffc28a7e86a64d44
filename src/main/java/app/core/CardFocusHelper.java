package app.core;

import android.app.Activity;

/**
 * Per-card focus set-up that SettingsFragment calls with its activity only. The focus effect itself
 * is the FocusChangeHandler the fragment puts on every card, so nothing is left to set here.
 */
public final class CardFocusHelper {
    private CardFocusHelper() {
    }

    public static void setupQualityCard(Activity activity) {
    }

    public static void setupLanguageCard(Activity activity) {
    }

    public static void setupDefaultCard(Activity activity) {
    }
}
