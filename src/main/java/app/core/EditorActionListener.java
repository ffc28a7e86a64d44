/*
 * Starts a search from the search field. onEditorAction accepts the search or done action, or an
 * Enter key-down. It then passes the field's text to SearchViewModel.search and hides the
 * keyboard.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.braredor.tv.ui.search.SearchFragment;
import com.braredor.tv.ui.search.SearchViewModel;

/**
 * Search field (kind 1): the search or done key, or Enter, searches for the text and hides the
 * keyboard.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final SearchFragment fragment;

    public EditorActionListener(int kind, SearchFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The event is null for plain editor actions, so the null check comes first. Only
        // ACTION_DOWN counts, so the matching key-up does not search a second time.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE && !enter) {
            // Returning false leaves every other action to the editor's default handling.
            return false;
        }
        ((SearchViewModel) fragment.viewModel.getValue()).search(view.getText().toString());
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return true;
    }
}
