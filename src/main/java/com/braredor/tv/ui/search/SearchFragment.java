/*
 * Inflates the search layout into a binding, sets up a six-column results grid and listeners on
 * the search field, and starts a coroutine in the view lifecycle scope. The SearchViewModel is
 * only described in the constructor and is created on first read of the lazy. The binding is
 * filled in onCreateView, used in onViewCreated and cleared in onDestroyView, so any code that
 * reads it must run between those calls. Field injection happens earlier, in the Hilt base class's
 * onAttach.
 */
package com.braredor.tv.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.R;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.DefaultFactoryProducer;
import app.core.EditorActionListener;
import app.core.FocusChangeListener;
import app.core.FragmentSearchBinding;
import app.core.ItemClickAction;
import app.core.LazyProvider;
import app.core.MediaItemAdapter;
import app.core.ScreenStateCoroutine;
import app.core.PostRunnable;
import app.core.ProviderLambda;
import app.core.SearchTextWatcher;

@AndroidEntryPoint
public final class SearchFragment extends Hilt_SearchFragment {
    /**
     * Constructing the lazy only records producers; the view model itself comes from the owner's
     * store on first access.
     */
    public final ViewModelLazy viewModel;
    /**
     * Replaced on each onViewCreated, so a recreated view gets a new adapter rather than the old
     * one.
     */
    public MediaItemAdapter searchAdapter;
    /**
     * Non-null only between onCreateView() and onDestroyView(). Reading binding.searchInput or
     * binding.searchResults outside that window dereferences null.
     */
    public FragmentSearchBinding binding;

    public SearchFragment() {
        // Lazily resolved SearchViewModel built from the owner's store, factory and extras
        LazyProvider ownerProducer = new LazyProvider(19, this);
        Lazy owner = LazyKt.lazy(new LazyProvider(20, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SearchViewModel.class);
        // Both producers read the same Kotlin lazy, so the owner is resolved once and shared by
        // store and extras.
        ProviderLambda storeProducer = new ProviderLambda(owner, 14);
        ProviderLambda extrasProducer = new ProviderLambda(owner, 15);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, owner, 7);
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        // i always holds the ID currently being looked up, so the exception below names the first
        // missing view; if progress_bar were absent, i would be R.id.progress_bar.
        int i = R.id.empty_state;
        LinearLayout linearLayout = inflate.findViewById(R.id.empty_state);
        if (linearLayout != null) {
            i = R.id.empty_state_text;
            TextView textView = inflate.findViewById(R.id.empty_state_text);
            if (textView != null) {
                i = R.id.progress_bar;
                ProgressBar progressBar = inflate.findViewById(R.id.progress_bar);
                if (progressBar != null) {
                    i = R.id.search_input;
                    EditText editText = inflate.findViewById(R.id.search_input);
                    if (editText != null) {
                        i = R.id.search_results;
                        RecyclerView recyclerView = inflate.findViewById(R.id.search_results);
                        if (recyclerView != null) {
                            // The cast requires the layout's root to be a LinearLayout, otherwise
                            // a ClassCastException is thrown here.
                            LinearLayout root = (LinearLayout) inflate;
                            FragmentSearchBinding searchBinding = new FragmentSearchBinding();
                            searchBinding.emptyState = linearLayout;
                            searchBinding.emptyStateText = textView;
                            searchBinding.progressBar = progressBar;
                            searchBinding.searchInput = editText;
                            searchBinding.searchResults = recyclerView;
                            this.binding = searchBinding;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null; getResourceName turns the
        // numeric ID in i into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // A new adapter per view, attached to the grid below and kept in the field.
        searchAdapter = new MediaItemAdapter(new ItemClickAction(2, this));

        RecyclerView resultsRecycler = binding.searchResults;
        // Six columns; the layout manager uses the RecyclerView's own context.
        resultsRecycler.setLayoutManager(new GridLayoutManager(resultsRecycler.getContext(), 6));
        resultsRecycler.setAdapter(searchAdapter);

        // All four hooks are attached to the same EditText, so they depend on binding being set by
        // onCreateView.
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        binding.searchInput.setOnEditorActionListener(new EditorActionListener(1, this));
        binding.searchInput.setOnFocusChangeListener(new FocusChangeListener(3, this));
        binding.searchInput.post(new PostRunnable(24, this));

        // Start observing in the view lifecycle scope
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenStateCoroutine(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the view hierarchy is not kept alive; any later binding access
        // throws NullPointerException.
        binding = null;
    }
}
