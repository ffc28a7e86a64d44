package app.core;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_search that SearchFragment uses, under the names its code reads: b the empty
 * state text, c the search input, d the empty state, e the progress bar, f the results grid.
 */
public final class FragmentSearchBinding {
    public TextView b;
    public EditText c;
    public LinearLayout d;
    public ProgressBar e;
    public RecyclerView f;
}
