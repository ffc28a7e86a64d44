package app.core;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_search that SearchFragment uses.
 */
public final class FragmentSearchBinding {
    public final LinearLayout root;
    public final LinearLayout emptyState;
    public final TextView emptyStateText;
    public final ProgressBar progressBar;
    public final EditText searchInput;
    public final RecyclerView searchResults;

    public FragmentSearchBinding(LinearLayout root, LinearLayout emptyState, TextView emptyStateText, ProgressBar progressBar,
            EditText searchInput, RecyclerView searchResults) {
        this.root = root;
        this.emptyState = emptyState;
        this.emptyStateText = emptyStateText;
        this.progressBar = progressBar;
        this.searchInput = searchInput;
        this.searchResults = searchResults;
    }
}
