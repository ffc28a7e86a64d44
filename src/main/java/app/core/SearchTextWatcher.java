package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.braredor.tv.ui.search.SearchFragment;
import com.braredor.tv.ui.search.SearchViewModel;

/**
 * Searches for the text of the search field after each change.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ((SearchViewModel) fragment.viewModel.getValue()).search(s.toString());
    }
}
