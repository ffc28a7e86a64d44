/*
 * Builds the favorites screen's view binding by hand and sets up two horizontal lists, each with
 * its own adapter and card callback. Favorites are loaded by a coroutine that runs in the view
 * lifecycle's scope. The three filter buttons share one mutable holder for the selected button,
 * and updateFilterButtons repaints the buttons and updates that holder. The view model is not
 * built in the constructor: the constructor only sets up a ViewModelLazy that creates it when
 * first read.
 */
package com.braredor.tv.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braredor.tv.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.LazyProvider;
import app.core.ProviderLambda;
import app.core.DefaultFactoryProducer;
import app.core.FocusChangeHandler;
import app.core.FilterClickListener;
import app.core.CardCallback;
import app.core.ContextColors;
import app.core.LoadFavoritesAction;
import app.core.MediaAdapter;
import app.core.LazyHolder;
import app.core.FragmentFavoritesBinding;
import app.core.GridFocusKeyListener;

/**
 * Shows favorites in a movies list and a TV shows list, with All, Movies and TV Shows filter
 * buttons. The binding is only set between onCreateView and onDestroyView.
 */
@AndroidEntryPoint
public final class FavoritesFragment extends Hilt_FavoritesFragment {

    /**
     * updateFilterButtons and onViewCreated read this field without a null check, so calling them
     * after onDestroyView throws a NullPointerException.
     */
    public FragmentFavoritesBinding binding;
    /**
     * A new adapter is made on each onViewCreated, so a recreated view never reuses an adapter
     * bound to the old lists.
     */
    public MediaAdapter moviesAdapter;
    public MediaAdapter tvShowsAdapter;

    /**
     * Resolves the view model on first access to its value. The store, extras and factory
     * producers wired in the constructor decide which owner it is scoped to.
     */
    public final ViewModelLazy viewModel;

    public FavoritesFragment() {
        LazyProvider ownerProducer = new LazyProvider(2, this);
        // One Lazy owner is shared by the store, extras and factory producers, so all three work
        // against the same owner.
        Lazy owner = LazyKt.lazy(new LazyProvider(3, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(FavoritesViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(owner, 2);
        ProviderLambda extrasProducer = new ProviderLambda(owner, 3);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, owner, 1);
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    // Inflates fragment_favorites and binds its views, failing on the first missing one.
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once if a null inflater is passed, the same check Kotlin makes on a non-null
        // parameter.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the inflated root is returned and is not added to container;
        // the fragment manager adds it later.
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        // id is set to each view's ID just before that view is looked up. For example, if
        // btn_movies is missing, the chain stops with id equal to R.id.btn_movies and the
        // exception names that resource.
        int id = R.id.btn_all;
        Button btnAll = view.findViewById(R.id.btn_all);
        if (btnAll != null) {
            id = R.id.btn_movies;
            Button btnMovies = view.findViewById(R.id.btn_movies);
            if (btnMovies != null) {
                id = R.id.btn_tv_shows;
                Button btnTvShows = view.findViewById(R.id.btn_tv_shows);
                if (btnTvShows != null) {
                    id = R.id.content_sections_container;
                    // content_sections_container, filter_buttons_container, progress_bar and title
                    // are only checked to be present; none of them is passed to the binding.
                    if ((LinearLayout) view.findViewById(R.id.content_sections_container) != null) {
                        id = R.id.empty_state;
                        LinearLayout emptyState = view.findViewById(R.id.empty_state);
                        if (emptyState != null) {
                            id = R.id.filter_buttons_container;
                            if ((LinearLayout) view.findViewById(R.id.filter_buttons_container) != null) {
                                id = R.id.loading_container;
                                FrameLayout loadingContainer = view.findViewById(R.id.loading_container);
                                if (loadingContainer != null) {
                                    id = R.id.movies_recycler;
                                    RecyclerView moviesRecycler = view.findViewById(R.id.movies_recycler);
                                    if (moviesRecycler != null) {
                                        id = R.id.movies_section;
                                        LinearLayout moviesSection = view.findViewById(R.id.movies_section);
                                        if (moviesSection != null) {
                                            id = R.id.progress_bar;
                                            if ((ProgressBar) view.findViewById(R.id.progress_bar) != null) {
                                                id = R.id.title;
                                                if ((TextView) view.findViewById(R.id.title) != null) {
                                                    id = R.id.tv_shows_recycler;
                                                    RecyclerView tvShowsRecycler = view.findViewById(R.id.tv_shows_recycler);
                                                    if (tvShowsRecycler != null) {
                                                        id = R.id.tv_shows_section;
                                                        LinearLayout tvShowsSection = view.findViewById(R.id.tv_shows_section);
                                                        if (tvShowsSection != null) {
                                                            // The layout root must be a NestedScrollView, or
                                                            // this cast throws a ClassCastException.
                                                            NestedScrollView scrollView = (NestedScrollView) view;
                                                            binding = new FragmentFavoritesBinding(scrollView, btnAll,
                                                                    btnMovies, btnTvShows, emptyState, loadingContainer,
                                                                    moviesRecycler, moviesSection, tvShowsRecycler,
                                                                    tvShowsSection);
                                                            Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                                                            return scrollView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Sets up both lists, starts collecting favorites and wires the filter buttons.
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CardCallback callback = new CardCallback(this, 0);
        // Movies get callback mode 0 and adapter mode 0, while TV shows below get 1 and 2; the two
        // lists differ only in these arguments.
        moviesAdapter = new MediaAdapter(callback, 0);
        RecyclerView recyclerView = binding.moviesRecycler;
        // Horizontal and not reversed, so items run from start to end in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        MediaAdapter adapter = moviesAdapter;
        // moviesAdapter was assigned just above, so this branch is taken; the else path throws
        // Kotlin's uninitialized property exception.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setFocusable(false);
            // FOCUS_AFTER_DESCENDANTS offers the items focus first.
            // Because the list is not focusable, it never keeps focus itself.
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // Turned off so the horizontal list does not send nested scroll events up to the
            // enclosing NestedScrollView.
            recyclerView.setNestedScrollingEnabled(false);
            // Tells RecyclerView that adapter content changes do not change its own size, so item
            // updates do not trigger a fresh layout pass of the list itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setOnKeyListener(new GridFocusKeyListener(recyclerView, 1));
            CardCallback callback2 = new CardCallback(this, 1);
            tvShowsAdapter = new MediaAdapter(callback2,2);
            RecyclerView recyclerView2 = binding.tvShowsRecycler;
            recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), RecyclerView.HORIZONTAL, false));
            MediaAdapter adapter2 = tvShowsAdapter;
            if (adapter2 != null) {
                recyclerView2.setAdapter(adapter2);
                recyclerView2.setFocusable(false);
                recyclerView2.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                recyclerView2.setNestedScrollingEnabled(false);
                recyclerView2.setHasFixedSize(true);
                recyclerView2.setOnKeyListener(new GridFocusKeyListener(recyclerView2, 1));
                // Uses the view lifecycle owner's scope, so the load is cancelled when the view is
                // destroyed even if the fragment lives on. DEFAULT start schedules the coroutine
                // at once.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFavoritesAction(this, 1));
                // This one holder is shared by all three click listeners and by
                // updateFilterButtons, so each click sees the selection made by the others.
                Ref.ObjectRef<Button> selectedFilter = new Ref.ObjectRef<>();
                selectedFilter.element = binding.btnAll;
                // All starts as the selected filter: it gets the selected colours and the other
                // two get the normal colours.
                updateFilterButtons(this, selectedFilter, binding.btnAll);
                binding.btnAll.setOnClickListener(new FilterClickListener(this, selectedFilter, 0));
                binding.btnMovies.setOnClickListener(new FilterClickListener(this, selectedFilter, 1));
                binding.btnTvShows.setOnClickListener(new FilterClickListener(this, selectedFilter, 2));
                for (Button button : (List<Button>) CollectionsKt.listOf(new Button[]{binding.btnAll, binding.btnMovies, binding.btnTvShows})) {
                    // Each button gets its own FocusChangeHandler instance, all made with the same
                    // argument.
                    button.setOnFocusChangeListener(new FocusChangeHandler(4));
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tvShowsAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("moviesAdapter");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to stop it holding the
        // destroyed view hierarchy.
        binding = null;
    }

    /**
     * Paints all three buttons with the normal colours first, then the chosen one with the
     * selected colours, so the chosen button ends up highlighted. For example, with btnMovies
     * chosen, the loop sets all three to normal and the next two lines repaint btnMovies.
     * requireContext throws if the fragment is not attached.
     */
    public static final void updateFilterButtons(FavoritesFragment fragment, Ref.ObjectRef<Button> selectedFilter, Button selectedButton) {
        Button[] buttons = {fragment.binding.btnAll, fragment.binding.btnMovies, fragment.binding.btnTvShows};
        for (Button btn : (List<Button>) CollectionsKt.listOf(buttons)) {
            btn.setBackgroundColor(ContextColors.buttonBackground(fragment.requireContext()));
            btn.setTextColor(ContextColors.buttonText(fragment.requireContext()));
        }
        selectedButton.setBackgroundColor(ContextColors.selectedButtonBackground(fragment.requireContext()));
        selectedButton.setTextColor(ContextColors.selectedButtonText(fragment.requireContext()));
        // The holder is updated only after the colours are set, so it always names the button that
        // is shown as selected.
        selectedFilter.element = selectedButton;
    }
}
