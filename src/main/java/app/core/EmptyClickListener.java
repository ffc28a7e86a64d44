package app.core;

import android.view.View;

/**
 * Takes a click and does nothing; the card's own toggle does the work.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
