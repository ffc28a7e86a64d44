package app.core;

import android.view.View;

/**
 * Views of one continue-watching card (layout item_continue_watching) that binding updates.
 */
public final class ItemContinueWatchingBinding {
    public View root;
    public View title;
    public View progressText;
    public View thumbnail;
    public View progressBar;
}
