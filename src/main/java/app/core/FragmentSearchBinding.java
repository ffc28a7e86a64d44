/*
 * Mutable holder for the search screen's views. Every field starts null and stays null until a
 * caller assigns it, so none may be read before that.
 */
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
    public TextView emptyStateText;
    public EditText searchInput;
    public LinearLayout emptyState;
    public ProgressBar progressBar;
    public RecyclerView searchResults;
}
