/*
 * Builds the series browsing screen, made of a hero pager and eight horizontal rows of shows, each
 * row a RecyclerView fed by its own MediaAdapter. onCreateView inflates the layout and gathers
 * every required child into a FragmentSeriesBinding, failing at once if any is absent.
 * onViewCreated then shows a loading placeholder, creates the adapters, configures each row
 * through setupRecyclerView and starts four collecting coroutines. The binding field is the shared
 * state: it is set in onCreateView, read throughout onViewCreated and cleared in onDestroyView, so
 * view work belongs between those calls. The SeriesViewModel is resolved lazily on the first
 * getViewModel call.
 */
package com.braredor.tv.ui.series;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braredor.tv.R;

import dagger.hilt.android.AndroidEntryPoint;

import app.core.DefaultFactoryProducer;
import app.core.CategoriesBinding;
import app.core.FragmentCollector;
import app.core.FragmentSeriesBinding;
import app.core.GridFocusKeyListener;
import app.core.LazyHolder;
import app.core.LazyProvider;
import app.core.MediaAdapter;
import app.core.ProviderLambda;
import app.core.SeriesCallback;
import app.core.StatePlaceholder;
import app.core.StatePlaceholderBinding;
import app.core.ViewModelCollector;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Series fragment for browsing TV shows organized by streaming services
 */
@AndroidEntryPoint
public final class SeriesFragment extends Hilt_SeriesFragment {

    /**
     * Null before onCreateView and again after onDestroyView, so anything that reads it outside
     * that window gets null.
     */
    public FragmentSeriesBinding binding;
    /**
     * Wraps the placeholder views held by the binding; a new one is made in each onViewCreated and
     * starts in the loading state.
     */
    public StatePlaceholder loadingController;
    /**
     * Resolves the SeriesViewModel only when getValue is first called, so constructing the
     * fragment creates no ViewModel.
     */
    public final ViewModelLazy viewModelDelegate;
    
    // Streaming service adapters
    public MediaAdapter netflixAdapter;
    public MediaAdapter disneyAdapter;
    public MediaAdapter primeAdapter;
    public MediaAdapter appleTvAdapter;
    public MediaAdapter paramountAdapter;
    public MediaAdapter nowTvAdapter;
    /**
     * The two chart rows get adapters built the same way as the service rows; every adapter field
     * stays null until onViewCreated assigns it.
     */
    public MediaAdapter worldwideTrendingAdapter;
    public MediaAdapter weeklyPopularAdapter;

    public boolean hasLoaded = false;
    /** The hero pager's page callback, unregistered when the next success registers another. */
    public ViewPager2.OnPageChangeCallback heroPageCallback;

    /**
     * Wires the ViewModel delegate so that the store producer, the extras producer and the factory
     * producer all read the same lazy owner.
     */
    public SeriesFragment() {
        super();
        // LazyKt.lazy runs the wrapped provider chain at most once, on the first producer call,
        // and all three producers then share the result.
        Lazy owner = LazyKt.lazy(new LazyProvider(22, new LazyProvider(21, this)));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SeriesViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(owner, 16);
        ProviderLambda extrasProducer = new ProviderLambda(owner, 17);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, owner, 8);
        this.viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Inflates without attaching to container, because the fragment host attaches the returned
     * root. It then looks up each required child in a fixed order. Before each lookup, n is set to
     * the ID about to be checked, so a null result drops out of the nesting with n naming that
     * exact view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws at once if a null inflater is passed in.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_series, container, false);
        int n = R.id.appletv_section;
        LinearLayout appletvSection = inflate.findViewById(R.id.appletv_section);
        if (appletvSection != null) {
            n = R.id.appletv_shows_recycler;
            RecyclerView appletvShowsRecycler = inflate.findViewById(R.id.appletv_shows_recycler);
            if (appletvShowsRecycler != null) {
                n = R.id.content_sections_container;
                LinearLayout contentSectionsContainer = inflate.findViewById(R.id.content_sections_container);
                if (contentSectionsContainer != null) {
                    n = R.id.disney_section;
                    LinearLayout disneySection = inflate.findViewById(R.id.disney_section);
                    if (disneySection != null) {
                        n = R.id.disney_shows_recycler;
                        RecyclerView disneyShowsRecycler = inflate.findViewById(R.id.disney_shows_recycler);
                        if (disneyShowsRecycler != null) {
                            n = R.id.featured_shows_viewpager;
                            ViewPager2 featuredShowsViewpager = (ViewPager2) inflate.findViewById(R.id.featured_shows_viewpager);
                            if (featuredShowsViewpager != null) {
                                n = R.id.loading_container;
                                FrameLayout loadingContainer = inflate.findViewById(R.id.loading_container);
                                if (loadingContainer != null) {
                                    n = R.id.netflix_section;
                                    LinearLayout netflixSection = inflate.findViewById(R.id.netflix_section);
                                    if (netflixSection != null) {
                                        n = R.id.netflix_shows_recycler;
                                        RecyclerView netflixShowsRecycler = inflate.findViewById(R.id.netflix_shows_recycler);
                                        if (netflixShowsRecycler != null) {
                                            n = R.id.nowtv_section;
                                            LinearLayout nowtvSection = inflate.findViewById(R.id.nowtv_section);
                                            if (nowtvSection != null) {
                                                n = R.id.nowtv_shows_recycler;
                                                RecyclerView nowtvShowsRecycler = inflate.findViewById(R.id.nowtv_shows_recycler);
                                                if (nowtvShowsRecycler != null) {
                                                    n = R.id.paramount_section;
                                                    LinearLayout paramountSection = inflate.findViewById(R.id.paramount_section);
                                                    if (paramountSection != null) {
                                                        n = R.id.paramount_shows_recycler;
                                                        RecyclerView paramountShowsRecycler = inflate.findViewById(R.id.paramount_shows_recycler);
                                                        if (paramountShowsRecycler != null) {
                                                            n = R.id.prime_section;
                                                            LinearLayout primeSection = inflate.findViewById(R.id.prime_section);
                                                            if (primeSection != null) {
                                                                n = R.id.prime_shows_recycler;
                                                                RecyclerView primeShowsRecycler = inflate.findViewById(R.id.prime_shows_recycler);
                                                                if (primeShowsRecycler != null) {
                                                                    n = R.id.progress_bar;
                                                                    ProgressBar progressBar = inflate.findViewById(R.id.progress_bar);
                                                                    if (progressBar != null) {
                                                                        n = R.id.state_placeholder;
                                                                        View statePlaceholder = inflate.findViewById(R.id.state_placeholder);
                                                                        if (statePlaceholder != null) {
                                                                            // The placeholder view is wrapped in its own
                                                                            // StatePlaceholderBinding before the remaining lookups
                                                                            // continue.
                                                                            StatePlaceholderBinding b = StatePlaceholderBinding.bind(statePlaceholder);
                                                                            n = R.id.weekly_popular_section;
                                                                            LinearLayout weeklySection = inflate.findViewById(R.id.weekly_popular_section);
                                                                            if (weeklySection != null) {
                                                                                n = R.id.weekly_popular_shows_recycler;
                                                                                RecyclerView weeklyShowsRecycler = inflate.findViewById(R.id.weekly_popular_shows_recycler);
                                                                                if (weeklyShowsRecycler != null) {
                                                                                    n = R.id.worldwide_trending_section;
                                                                                    LinearLayout worldWideTrendingSection = inflate.findViewById(R.id.worldwide_trending_section);
                                                                                    if (worldWideTrendingSection != null) {
                                                                                        n = R.id.worldwide_trending_shows_recycler;
                                                                                        RecyclerView worldWideTrendingShowsRecycler = inflate.findViewById(R.id.worldwide_trending_shows_recycler);
                                                                                        if (worldWideTrendingShowsRecycler != null) {
                                                                                            // The cast requires the layout's top-level element
                                                                                            // to be a FrameLayout; any other root type throws
                                                                                            // ClassCastException here.
                                                                                            FrameLayout root = (FrameLayout) inflate;
                                                                                            FragmentSeriesBinding binding = new FragmentSeriesBinding(root, appletvSection, appletvShowsRecycler, disneySection, disneyShowsRecycler, featuredShowsViewpager, netflixSection, netflixShowsRecycler, nowtvSection, nowtvShowsRecycler, paramountSection, paramountShowsRecycler, primeSection, primeShowsRecycler, b, weeklySection, weeklyShowsRecycler, worldWideTrendingSection, worldWideTrendingShowsRecycler);
                                                                                            // Stored before returning because onViewCreated,
                                                                                            // which runs after this method returns a non-null
                                                                                            // view, reads it immediately.
                                                                                            this.binding = binding;
                                                                                            // root is already known to be non-null; the check
                                                                                            // keeps the method's declared non-null return.
                                                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                            return root;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. The message gives the full resource name of
        // the ID held in n, so a missing prime_shows_recycler is reported by that name rather than
        // by its integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    /**
     * Runs after onCreateView, so binding is set. The placeholder is shown before any data work
     * starts, and each adapter is created before setupRecyclerView attaches it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentSeriesBinding fragmentSeriesBinding = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding);
        StatePlaceholderBinding placeholderBinding = fragmentSeriesBinding.statePlaceholder;
        // A fresh controller is built for each new view, since the previous one wrapped views
        // released in onDestroyView.
        this.loadingController = new StatePlaceholder(placeholderBinding);
        this.loadingController.showLoading(R.string.series_loading_content);

        // The value 0 is reused as the netflix row's callback argument and as the int argument of
        // the first FragmentCollector and the first ViewModelCollector.
        final int index = 0;
        // Each row gets a SeriesCallback with a distinct int argument (0, then 2 through 8), while
        // the second MediaAdapter argument is the same for all eight rows.
        this.netflixAdapter = new MediaAdapter(new SeriesCallback(this, index), 2);
        this.disneyAdapter = new MediaAdapter(new SeriesCallback(this, 2), 2);
        this.primeAdapter = new MediaAdapter(new SeriesCallback(this, 3), 2);
        this.appleTvAdapter = new MediaAdapter(new SeriesCallback(this, 4), 2);
        this.paramountAdapter = new MediaAdapter(new SeriesCallback(this, 5), 2);
        this.nowTvAdapter = new MediaAdapter(new SeriesCallback(this, 6), 2);
        this.worldwideTrendingAdapter = new MediaAdapter(new SeriesCallback(this, 7), 2);
        this.weeklyPopularAdapter = new MediaAdapter(new SeriesCallback(this, 8), 2);

        // binding is read and checked again before each row; it is the same object for the whole
        // method.
        FragmentSeriesBinding fragmentSeriesBinding2 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding2);
        RecyclerView netflixShowsRecycler = fragmentSeriesBinding2.netflixShowsRecycler;

        MediaAdapter mediaAdapter = this.netflixAdapter;
        // The adapter was assigned above, so this branch is not taken; the same guard repeats for
        // each of the eight rows.
        if (mediaAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("netflixAdapter");
            throw null;
        }
        setupRecyclerView(netflixShowsRecycler, mediaAdapter);

        FragmentSeriesBinding fragmentSeriesBinding3 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding3);
        RecyclerView disneyShowsRecycler = fragmentSeriesBinding3.disneyShowsRecycler;

        MediaAdapter mediaAdapter2 = this.disneyAdapter;
        if (mediaAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("disneyAdapter");
            throw null;
        }
        setupRecyclerView(disneyShowsRecycler, mediaAdapter2);

        FragmentSeriesBinding fragmentSeriesBinding4 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding4);
        RecyclerView primeShowsRecycler = fragmentSeriesBinding4.primeShowsRecycler;

        MediaAdapter mediaAdapter3 = this.primeAdapter;
        if (mediaAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primeAdapter");
            throw null;
        }
        setupRecyclerView(primeShowsRecycler, mediaAdapter3);

        FragmentSeriesBinding fragmentSeriesBinding5 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding5);
        RecyclerView appletvShowsRecycler = fragmentSeriesBinding5.appletvShowsRecycler;

        MediaAdapter mediaAdapter4 = this.appleTvAdapter;
        if (mediaAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appleTvAdapter");
            throw null;
        }
        setupRecyclerView(appletvShowsRecycler, mediaAdapter4);

        FragmentSeriesBinding fragmentSeriesBinding6 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding6);
        RecyclerView paramountShowsRecycler = fragmentSeriesBinding6.paramountShowsRecycler;

        MediaAdapter mediaAdapter5 = this.paramountAdapter;
        if (mediaAdapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("paramountAdapter");
            throw null;
        }
        setupRecyclerView(paramountShowsRecycler, mediaAdapter5);

        FragmentSeriesBinding fragmentSeriesBinding7 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding7);
        RecyclerView nowtvShowsRecycler = fragmentSeriesBinding7.nowtvShowsRecycler;

        MediaAdapter mediaAdapter6 = this.nowTvAdapter;
        if (mediaAdapter6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nowTvAdapter");
            throw null;
        }
        setupRecyclerView(nowtvShowsRecycler, mediaAdapter6);

        FragmentSeriesBinding fragmentSeriesBinding8 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding8);
        RecyclerView worldwideTrendingShowsRecycler = fragmentSeriesBinding8.worldwideTrendingShowsRecycler;

        MediaAdapter mediaAdapter7 = this.worldwideTrendingAdapter;
        if (mediaAdapter7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("worldwideTrendingAdapter");
            throw null;
        }
        setupRecyclerView(worldwideTrendingShowsRecycler, mediaAdapter7);

        FragmentSeriesBinding fragmentSeriesBinding9 = this.binding;
        Intrinsics.checkNotNull(fragmentSeriesBinding9);
        RecyclerView weeklyPopularShowsRecycler = fragmentSeriesBinding9.weeklyPopularShowsRecycler;

        MediaAdapter mediaAdapter8 = this.weeklyPopularAdapter;
        if (mediaAdapter8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weeklyPopularAdapter");
            throw null;
        }
        setupRecyclerView(weeklyPopularShowsRecycler, mediaAdapter8);

        // These two collectors run in the view lifecycle's scope, which is cancelled when the view
        // is destroyed, so they stop with the view and start again on the next onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentCollector(this, index));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragmentCollector(this, 1));
        SeriesViewModel viewModel = this.getViewModel();
        // These two run in the ViewModel's scope instead. They keep running after the view is
        // destroyed and end only when the ViewModel is cleared, and each onViewCreated launches
        // another pair.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelCollector(viewModel, index));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelCollector(viewModel, 1));
    }

    /**
     * The first call builds or fetches the ViewModel through viewModelDelegate, and later calls
     * return that same instance.
     */
    public final SeriesViewModel getViewModel() {
        return (SeriesViewModel) (this.viewModelDelegate.getValue());
    }

    /**
     * Configures one row: non-reversed horizontal scrolling, the given adapter, focus handled by
     * items, no nested scrolling, a fixed-size hint and a key listener.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, MediaAdapter mediaAdapter) {
        // The result is discarded; the call only throws IllegalStateException if the fragment is
        // not attached to a context.
        this.requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(mediaAdapter);
        // The list takes no focus itself. With FOCUS_AFTER_DESCENDANTS, focus
        // goes to an item before the list.
        recyclerView.setFocusable(false);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // With nested scrolling off, the row does not pass its scroll deltas to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes never alter the row's own size, so item updates
        // skip re-measuring the list itself.
        recyclerView.setHasFixedSize(true);
        // Key events that reach the list itself are handled by a GridFocusKeyListener built for
        // this list.
        recyclerView.setOnKeyListener(new GridFocusKeyListener(recyclerView, 3));
    }

    /**
     * Drops the binding after the superclass tears down the view. A fragment can outlive its view,
     * and this way it keeps no references to views that were destroyed.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
