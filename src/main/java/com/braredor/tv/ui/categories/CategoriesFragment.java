/*
 * Shows a five-column card grid for one of two content types, with tab buttons to switch type and
 * a button labelled with the current genre. onCreateView inflates the layout and builds the
 * binding. onViewCreated wires the adapter, listeners and view-model collectors and starts both
 * loads, and onDestroyView drops the binding. setContentType writes the chosen type to
 * CategoriesViewModel, and the label code reads type and genre back from its state flows.
 */
package com.braredor.tv.ui.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.R;
import com.braredor.tv.data.model.Genre;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import core.ButtonClickListener;
import app.core.CardCallback;
import app.core.CategoriesCollector;
import app.core.CategoryLoadContinuation;
import core.ContentType;
import app.core.DefaultFactoryProducer;
import app.core.CategoriesBinding;
import app.core.GridFocusKeyListener;
import app.core.LazyHolder;
import app.core.LazyProvider;
import app.core.MediaCardAdapter;
import app.core.ProviderLambda;
import core.ScrollListener;

/**
 * Shows movies or TV shows in a grid with two tabs and a genre selector. binding is non-null only
 * between onCreateView() and onDestroyView(). Any access outside that window fails checkNotNull.
 */
@AndroidEntryPoint
public final class CategoriesFragment extends Hilt_CategoriesFragment {

    /**
     * Assigned only by onCreateView and cleared in onDestroyView; the methods that use it re-read
     * it and check it for null first.
     */
    public CategoriesBinding binding;
    /**
     * Rebuilt on every onViewCreated, so a recreated view gets a fresh adapter wired to two
     * CardCallback instances bound to this fragment.
     */
    public MediaCardAdapter contentAdapter;

    public boolean viewDestroyed;
    public final ViewModelLazy viewModelLazy;

    public CategoriesFragment() {
        // The view model is not created here; the first getValue() call builds or fetches it. The
        // store, extras and factory producers all read the same lazily computed owner.
        LazyProvider ownerProducer = new LazyProvider(0, this);
        Lazy lazy = LazyKt.lazy(new LazyProvider(1, ownerProducer));
        KClass kClass = Reflection.getOrCreateKotlinClass(CategoriesViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(lazy, 0);
        ProviderLambda extrasProducer = new ProviderLambda(lazy, 1);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, lazy, 0);
        viewModelLazy = new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Runs with binding set by onCreateView(). The adapter must be set before setContentType(),
     * which throws if contentAdapter is still null. The collectors start only after the initial
     * content type is written.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        CategoriesViewModel viewModel;
        Intrinsics.checkNotNullParameter(view, "view");
        CardCallback onItemClick = new CardCallback(this, 0);
        CardCallback onFavoriteClick = new CardCallback(this, 1);
        contentAdapter = new MediaCardAdapter(onItemClick, onFavoriteClick);
        CategoriesBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView contentRecycler = (RecyclerView) binding.contentRecycler;
        GridLayoutManager layoutManager = new GridLayoutManager(contentRecycler.getContext(), 5);
        layoutManager.setItemPrefetchEnabled(false);
        contentRecycler.setLayoutManager(layoutManager);
        MediaCardAdapter mediaCardAdapter = contentAdapter;
        if (mediaCardAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
            throw null;
        }
        contentRecycler.setAdapter(mediaCardAdapter);
        // Tells RecyclerView that content changes never resize the grid itself, so the layout must
        // give it a size that does not depend on its items.
        contentRecycler.setHasFixedSize(true);
        contentRecycler.setNestedScrollingEnabled(true);
        // Lets a card inside the grid take focus first; the grid itself is focused only when no
        // child accepts it.
        contentRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        contentRecycler.setOnKeyListener(new GridFocusKeyListener(contentRecycler, 0));
        contentRecycler.addOnScrollListener(new ScrollListener(0, this));
        ((Button) binding.moviesTab).setOnClickListener(new ButtonClickListener(this, 0));
        ((Button) binding.tvShowsTab).setOnClickListener(new ButtonClickListener(this, 1));
        ((Button) binding.categorySelector).setOnClickListener(new ButtonClickListener(this, 2));
        // Sets the label from the view model's current type before the default type is applied;
        // setContentType then sets it again. For example, after a configuration change the
        // retained view model may still hold TV_SHOWS, but setContentType(MOVIES) switches it back
        // to movies.
        refreshCategorySelector();
        setContentType(ContentType.MOVIES);
        // Seven collectors, indexes 0 to 6, each launched in the view lifecycle owner's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesCollector(this, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesCollector(this, 1));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesCollector(this, 2));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesCollector(this, 3));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesCollector(this, 4));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesCollector(this, 5));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesCollector(this, 6));
        viewModel = getViewModel();
        // Both loads start every time a view is created, also when the same view model survives
        // from an earlier view; each first resets its request flow to LoadingState(null, null).
        viewModel.loadMovies();
        viewModel.loadTvShows();
        // These two run in the view model's scope, not the view's, so onDestroyView does not
        // cancel them; they end on completion or when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryLoadContinuation(viewModel, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryLoadContinuation(viewModel, 2));
    }

    /**
     * The first call creates or retrieves the view model through viewModelLazy; later calls return
     * that same instance.
     */
    public final CategoriesViewModel getViewModel() {
        return (CategoriesViewModel) viewModelLazy.getValue();
    }

    /**
     * Only ordinals 0 and 1 are handled. Any further ContentType value throws
     * NoWhenBranchMatchedException until it is added here and in updateCategoryLabel.
     */
    public final void refreshCategorySelector() {
        switch (((ContentType) getViewModel().contentTypeState.getValue()).ordinal()) {
            case 0:
            case 1:
                updateCategoryLabel();
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The type is written to the view model first, so the refresh below reads the new value. At
     * most one tab is ever marked selected. Throws if called before onViewCreated() has assigned
     * contentAdapter.
     */
    public final void setContentType(ContentType contentType) {
        CategoriesViewModel viewModel = getViewModel();
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        // Example: setContentType(TV_SHOWS) stores TV_SHOWS, so moviesTab is set unselected and
        // tvShowsTab selected before the label is refreshed.
        viewModel.contentTypeFlow.setValue(contentType);
        CategoriesBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((Button) binding.moviesTab).setSelected(contentType == ContentType.MOVIES);
        ((Button) binding.tvShowsTab).setSelected(contentType == ContentType.TV_SHOWS);
        if (contentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentAdapter");
            throw null;
        }
        refreshCategorySelector();
    }

    public final void updateCategoryLabel() {
        Genre selectedGenre;
        // Ordinal 0 reads movieGenreState and ordinal 1 reads tvGenreState.
        switch (((ContentType) getViewModel().contentTypeState.getValue()).ordinal()) {
            case 0:
                selectedGenre = (Genre) getViewModel().movieGenreState.getValue();
                break;
            case 1:
                selectedGenre = (Genre) getViewModel().tvGenreState.getValue();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // A missing genre and a genre without a name both fall back to the all-categories text; on
        // first show no genre is chosen, so the selector shows that fallback.
        String label = selectedGenre != null ? selectedGenre.getName() :null;
        if (label == null) {
            label = "Tutte le categorie";
        }
        CategoriesBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((Button) binding.categorySelector).setText(label);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View inflate = inflater.inflate(R.layout.fragment_categories, container, false);
        // id always holds the view being looked up, so a failed lookup makes the exception below
        // name that view. Example: if tv_shows_tab is absent, id is R.id.tv_shows_tab when the
        // chain exits.
        int id = R.id.category_selector;
        Button categorySelector = inflate.findViewById(R.id.category_selector);
        if (categorySelector != null) {
            id = R.id.content_recycler;
            RecyclerView contentRecycler = inflate.findViewById(R.id.content_recycler);
            if (contentRecycler != null) {
                id = R.id.content_type_toggle;
                LinearLayout root2 = inflate.findViewById(R.id.content_type_toggle);
                if (root2 != null) {
                    id = R.id.empty_state;
                    LinearLayout root = inflate.findViewById(R.id.empty_state);
                    if (root != null) {
                        id = R.id.loading_indicator;
                        LinearLayout loadingIndicator = inflate.findViewById(R.id.loading_indicator);
                        if (loadingIndicator != null) {
                            id = R.id.movies_tab;
                            Button moviesTab = inflate.findViewById(R.id.movies_tab);
                            if (moviesTab != null) {
                                id = R.id.tv_shows_tab;
                                Button tvShowsTab = inflate.findViewById(R.id.tv_shows_tab);
                                if (tvShowsTab != null) {
                                    this.binding = new CategoriesBinding((LinearLayout) inflate, categorySelector, contentRecycler, root, loadingIndicator, moviesTab, tvShowsTab, 2);
                                    // The layout's root must be a LinearLayout, otherwise this
                                    // cast throws ClassCastException.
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
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed views, since the fragment object can outlive its
        // view, for example on the back stack.
        this.binding = null;
    }
}
