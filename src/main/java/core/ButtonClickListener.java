/*
 * One listener class serves every Categories button; the kind fixed at construction picks the
 * action when a click arrives.
 */
package core;

import android.view.View;

import com.braredor.tv.ui.categories.CategoriesFragment;
import com.braredor.tv.ui.categories.GenreSelectionBottomSheet;

import app.core.GenreSelectedCallback;

/**
 * Categories buttons: kind 0 shows movies, 1 TV shows, 2 opens the genre sheet for the type shown.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final CategoriesFragment fragment;
    public final int kind;

    public ButtonClickListener(CategoriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.setContentType(ContentType.MOVIES);
                return;
            case 1:
                fragment.setContentType(ContentType.TV_SHOWS);
                return;
            // Every kind other than 0 and 1 comes here, not only 2.
            default:
                // The sheet opens on whatever type the view model holds at click time; the cast
                // assumes that value is a ContentType.
                ContentType type = (ContentType) fragment.getViewModel().contentTypeState.getValue();
                // GenreSelectedCallback wraps the fragment to receive the pick, and the sheet is
                // shown on the child fragment manager under this tag.
                GenreSelectionBottomSheet.Companion.newInstance(type, new GenreSelectedCallback(fragment))
                        .show(fragment.getChildFragmentManager(), "GenreSelectionBottomSheet");
        }
    }
}
