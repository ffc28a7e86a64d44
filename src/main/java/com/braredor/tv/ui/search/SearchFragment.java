package com.braredor.tv.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.core.DefaultFactoryProducer;
import app.core.Do;
import app.core.EditorActionListener;
import app.core.F8;
import app.core.FocusChangeListener;
import app.core.Ip;
import app.core.ItemClickAction;
import app.core.LazyProvider;
import app.core.MediaItemAdapter;
import app.core.NotificationCoroutine;
import app.core.OwnerLazyProducer;
import app.core.PostRunnable;
import app.core.Pp;
import app.core.SearchTextWatcher;
import app.core.b6;
import app.core.rA;
import app.core.sF;
import app.core.tI;
import app.core.uc;
import app.core.yj;
import app.core.yw;

@AndroidEntryPoint
public final class SearchFragment extends Hilt_SearchFragment {
    public final yj viewModel;
    public sF pagingHelper;
    public MediaItemAdapter searchAdapter;
    /**
     * Non-null only between x() and y(). Reading binding.c or binding.f outside that window
     * dereferences null.
     */
    public yj binding;

    public SearchFragment() {
        // Lazily resolved SearchViewModel built from the owner's store, factory and extras
        LazyProvider ownerProducer = new LazyProvider(19, this);
        Pp[] modes = Pp.$VALUES;
        Ip owner = tI.L(new LazyProvider(20, ownerProducer));
        F8 viewModelClass = rA.a(SearchViewModel.class);
        OwnerLazyProducer storeProducer = new OwnerLazyProducer(owner, 14);
        OwnerLazyProducer extrasProducer = new OwnerLazyProducer(owner, 15);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, owner, 7);
        this.viewModel = new yj(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Do.i(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        // i tracks the ID being looked up, so a missing search_input makes the exception name
        // search_input rather than an earlier view.
        int i = R.id.empty_state;
        LinearLayout linearLayout = (LinearLayout) yw.v(R.id.empty_state, inflate);
        if (linearLayout != null) {
            i = R.id.empty_state_text;
            TextView textView = (TextView) yw.v(R.id.empty_state_text, inflate);
            if (textView != null) {
                i = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) yw.v(R.id.progress_bar, inflate);
                if (progressBar != null) {
                    i = R.id.search_input;
                    EditText editText = (EditText) yw.v(R.id.search_input, inflate);
                    if (editText != null) {
                        i = R.id.search_results;
                        RecyclerView recyclerView = (RecyclerView) yw.v(R.id.search_results, inflate);
                        if (recyclerView != null) {
                            // The layout root must be a LinearLayout or this cast throws
                            // ClassCastException.
                            LinearLayout root = (LinearLayout) inflate;
                            // G reads f as the RecyclerView and c as the EditText, so these
                            // assignments must match those casts.
                            yj viewModelLazy = new yj(0);
                            viewModelLazy.d = linearLayout;
                            viewModelLazy.b = textView;
                            viewModelLazy.e = progressBar;
                            viewModelLazy.c = editText;
                            viewModelLazy.f = recyclerView;
                            this.binding = viewModelLazy;
                            Do.h(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required children is absent. i names the first missing
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void G(View view) {
        Do.i(view, "view");

        // A fresh adapter per created view keeps it from being tied to a destroyed view.
        searchAdapter = new MediaItemAdapter(new ItemClickAction(2, this));

        RecyclerView resultsRecycler = (RecyclerView) binding.f;
        Object ignored = GridLayoutManager.P;
        resultsRecycler.getContext();
        // Results are laid out in 6 columns.
        resultsRecycler.setLayoutManager(new GridLayoutManager(6));
        resultsRecycler.setAdapter(searchAdapter);

        ((EditText) binding.c).addTextChangedListener(new SearchTextWatcher(this));
        ((EditText) binding.c).setOnEditorActionListener(new EditorActionListener(1, this));
        ((EditText) binding.c).setOnFocusChangeListener(new FocusChangeListener(3, this));
        ((EditText) binding.c).post(new PostRunnable(24, this));

        // Start observing in the view lifecycle scope
        uc.I(b6.N(n()), null, new NotificationCoroutine(this, null, 1), 3);
    }

    @Override
    public final void y() {
        // Clearing binding drops references to the destroyed views. Nothing may read binding after
        // this point.
        F = true;
        binding = null;
    }
}
