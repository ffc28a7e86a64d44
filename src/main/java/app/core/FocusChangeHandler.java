package app.core;

import android.view.View;

/**
 * Focus effect of a card: it grows a little while focused. kind names the card type.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.08f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
    }
}
