package com.braredor.tv.ui.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e;

import com.braredor.tv.R;
import com.braredor.tv.data.model.Genre;

import dagger.hilt.android.AndroidEntryPoint;

import core.ButtonClickListener;
import core.CardCallback;
import app.core.CategoriesCollector;
import app.core.CategoryLoadContinuation;
import core.ContentType;
import app.core.CoroutineBuildersKt;
import app.core.CollectionsKt;
import app.core.DefaultFactoryProducer;
import app.core.ErrorViewBinding;
import app.core.GridFocusKeyListener;
import app.core.Intrinsics;
import app.core.KClassRef;
import app.core.LazyHolder;
import core.LazyOwnerProducer;
import app.core.LazyValue;
import app.core.LifecycleScope;
import app.core.MediaCardAdapter;
import app.core.ProviderLambda;
import app.core.Reflection;
import core.ScrollListener;
import app.core.UnhandledStateException;
import app.core.ViewModelLazy;

/**
 * Shows movies or TV shows in a grid with two tabs and a genre selector. binding is non-null only
 * between x() and y(). Any access outside that window fails checkNotNull.
 */
@AndroidEntryPoint
public final class CategoriesFragment extends Hilt_CategoriesFragment {

    public ErrorViewBinding binding;
    public MediaCardAdapter contentAdapter;

    public boolean viewDestroyed;
    public final ViewModelLazy viewModelLazy;

    /**
     * The view model is resolved lazily. Store, extras and factory producers all read the same
     * lazy owner, so they always agree on which owner holds the view model.
     */
    public CategoriesFragment() {
        ProviderLambda ownerProducer = new ProviderLambda(0, this);
        LazyValue lazy = LazyHolder.lazy(new ProviderLambda(1, ownerProducer));
        KClassRef kClass = Reflection.getOrCreateKotlinClass(CategoriesViewModel.class);
        LazyOwnerProducer storeProducer = new LazyOwnerProducer(lazy, 0);
        LazyOwnerProducer extrasProducer = new LazyOwnerProducer(lazy, 1);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, lazy, 0);
        viewModelLazy = new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Runs with binding already set by x(). The adapter must be assigned before setContentType(),
     * which throws if contentAdapter is still null. The collectors start only after the initial
     * content type is written.
     */
    @Override
    public final void G(View view) {
        CategoriesViewModel viewModel;
        Intrinsics.checkNotNullParameter(view, "view");
        CardCallback onItemClick = new CardCallback(this, 0);
        CardCallback onFavoriteClick = new CardCallback(this, 1);
        contentAdapter = new MediaCardAdapter(onItemClick, onFavoriteClick);
        ErrorViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView contentRecycler = (RecyclerView) binding.contentRecycler;
        Object o = GridLayoutManager.P;
        contentRecycler.getContext();
        e layoutManager = new GridLayoutManager(5);
        if (layoutManager.i) {
            layoutManager.i = false;
            layoutManager.j = 0;
            RecyclerView attachedRecycler = layoutManager.b;
            if (attachedRecycler != null) {
                attachedRecycler.d_2.n();
            }
        }
        contentRecycler.setLayoutManager(layoutManager);
        MediaCardAdapter mediaCardAdapter = contentAdapter;
        if (mediaCardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
            throw null;
        }
        contentRecycler.setAdapter(mediaCardAdapter);
        // Lets the recycler skip re-measuring itself when adapter contents change. This holds only
        // while its size does not depend on the number of items.
        contentRecycler.setHasFixedSize(true);
        contentRecycler.setNestedScrollingEnabled(true);
        // D-pad focus goes to a card first and falls back to the recycler only when no child can
        // take it.
        contentRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        contentRecycler.setOnKeyListener(new GridFocusKeyListener(contentRecycler, 0));
        contentRecycler.j(new ScrollListener(0, this));
        ErrorViewBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((Button) binding2.moviesTab).setOnClickListener(new ButtonClickListener(this, 0));
        ErrorViewBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        ((Button) binding3.tvShowsTab).setOnClickListener(new ButtonClickListener(this, 1));
        ErrorViewBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        ((Button) binding4.categorySelector).setOnClickListener(new ButtonClickListener(this, 2));
        // Sets the selector text before the first setContentType call. That call refreshes the
        // text again from the view model.
        refreshCategorySelector();
        setContentType(ContentType.MOVIES);
        // Seven collectors, indexes 0 to 6, each launched in the lifecycle scope returned by n().
        CoroutineBuildersKt.launch(LifecycleScope.lifecycleScope(n()), null, new CategoriesCollector(this, null, 0), 3);
        CoroutineBuildersKt.launch(LifecycleScope.lifecycleScope(n()), null, new CategoriesCollector(this, null, 1), 3);
        CoroutineBuildersKt.launch(LifecycleScope.lifecycleScope(n()), null, new CategoriesCollector(this, null, 2), 3);
        CoroutineBuildersKt.launch(LifecycleScope.lifecycleScope(n()), null, new CategoriesCollector(this, null, 3), 3);
        CoroutineBuildersKt.launch(LifecycleScope.lifecycleScope(n()), null, new CategoriesCollector(this, null, 4), 3);
        CoroutineBuildersKt.launch(LifecycleScope.lifecycleScope(n()), null, new CategoriesCollector(this, null, 5), 3);
        CoroutineBuildersKt.launch(LifecycleScope.lifecycleScope(n()), null, new CategoriesCollector(this, null, 6), 3);
        viewModel = getViewModel();
        // Both lists are requested up front, so the tab that is not showing also has its request
        // started.
        viewModel.loadMovies();
        viewModel.loadTvShows();
        // These run in the view model scope rather than the view's, so they are not tied to this
        // view's lifecycle.
        CoroutineBuildersKt.launch(CollectionsKt.viewModelScope(viewModel), null, new CategoryLoadContinuation(viewModel, null, 0), 3);
        CoroutineBuildersKt.launch(CollectionsKt.viewModelScope(viewModel), null, new CategoryLoadContinuation(viewModel, null, 2), 3);
    }

    public final CategoriesViewModel getViewModel() {
        return (CategoriesViewModel) viewModelLazy.getValue();
    }

    /**
     * Only ordinals 0 and 1 are handled. Any further ContentType value throws
     * UnhandledStateException until it is added here and in updateCategoryLabel.
     */
    public final void refreshCategorySelector() {
        switch (((ContentType) getViewModel().contentTypeState.source.getValue()).ordinal()) {
            case 0:
            case 1:
                updateCategoryLabel();
                return;
            default:
                throw new UnhandledStateException();
        }
    }

    /**
     * The type is written to the view model first, so the refresh below reads the new value. At
     * most one tab is ever marked selected. Throws if called before G() has assigned
     * contentAdapter.
     */
    public final void setContentType(ContentType contentType) {
        CategoriesViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        viewModel.contentTypeFlow.setValue(contentType);
        ErrorViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((Button) binding.moviesTab).setSelected(contentType == ContentType.MOVIES);
        ErrorViewBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((Button) binding2.tvShowsTab).setSelected(contentType == ContentType.TV_SHOWS);
        if (contentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
            throw null;
        }
        refreshCategorySelector();
    }

    /**
     * Each content type keeps its own selected genre. A null genre, or a genre whose name is null,
     * shows "Tutte le categorie".
     */
    public final void updateCategoryLabel() {
        Genre selectedGenre;
        switch (((ContentType) getViewModel().contentTypeState.source.getValue()).ordinal()) {
            case 0:
                selectedGenre = (Genre) getViewModel().movieGenreState.source.getValue();
                break;
            case 1:
                selectedGenre = (Genre) getViewModel().tvGenreState.source.getValue();
                break;
            default:
                throw new UnhandledStateException();
        }

        String label = selectedGenre != null ? selectedGenre.getName() :null;
        if (label == null) {
            label = "Tutte le categorie";
        }
        ErrorViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((Button) binding.categorySelector).setText(label);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_categories, container, false);
        int id = R.id.category_selector;
        Button categorySelector = (Button) CollectionsKt.findChildViewById(R.id.category_selector, inflate);
        if (categorySelector != null) {
            id = R.id.content_recycler;
            RecyclerView contentRecycler = (RecyclerView) CollectionsKt.findChildViewById(R.id.content_recycler, inflate);
            if (contentRecycler != null) {
                id = R.id.content_type_toggle;
                LinearLayout root2 = (LinearLayout) CollectionsKt.findChildViewById(R.id.content_type_toggle, inflate);
                if (root2 != null) {
                    id = R.id.empty_state;
                    LinearLayout root = (LinearLayout) CollectionsKt.findChildViewById(R.id.empty_state, inflate);
                    if (root != null) {
                        id = R.id.loading_indicator;
                        LinearLayout loadingIndicator = (LinearLayout) CollectionsKt.findChildViewById(R.id.loading_indicator, inflate);
                        if (loadingIndicator != null) {
                            id = R.id.movies_tab;
                            Button moviesTab = (Button) CollectionsKt.findChildViewById(R.id.movies_tab, inflate);
                            if (moviesTab != null) {
                                id = R.id.tv_shows_tab;
                                Button tvShowsTab = (Button) CollectionsKt.findChildViewById(R.id.tv_shows_tab, inflate);
                                if (tvShowsTab != null) {
                                    // content_type_toggle is looked up only to check that it
                                    // exists and is not passed to the binding.
                                    this.binding = new ErrorViewBinding((LinearLayout) inflate, categorySelector, contentRecycler, root, loadingIndicator, moviesTab, tvShowsTab, 2);
                                    LinearLayout root3 = (LinearLayout) inflate;
                                    Intrinsics.checkNotNullExpressionValue(root3, "getRoot(...)");
                                    return root3;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Drops the binding when the view goes away, so the view tree is not kept. Any later binding
     * access fails checkNotNull.
     */
    @Override
    public final void y() {
        F = true;
        this.binding = null;
    }
}
