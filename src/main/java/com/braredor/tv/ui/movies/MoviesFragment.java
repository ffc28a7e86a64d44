/*
 * Shows the movies screen: a featured ViewPager2 above eight horizontal rows, one per section,
 * each with its own MediaAdapter. onCreateView looks up every required view and builds the
 * MoviesBinding. onViewCreated wires the adapters and focus rules, then launches two coroutines on
 * the view lifecycle and two on the view model's scope. onDestroyView drops the binding. A
 * main-thread Handler keeps at most one pending AutoScrollTask, started on resume, when hero
 * movies arrive and on focus loss, and stopped on pause, on focus gain and when the view is
 * destroyed.
 */
package com.braredor.tv.ui.movies;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.braredor.tv.data.model.JustWatchCatalogItem;
import com.braredor.tv.data.model.Movie;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.AutoScrollTask;
import app.core.DefaultFactoryProducer;
import app.core.DetailsActivityCompanion;
import app.core.GridFocusKeyListener;
import app.core.LazyHolder;
import app.core.LazyProvider;
import app.core.MediaAdapter;
import app.core.MoviesBinding;
import app.core.MoviesFragmentCallback;
import app.core.ProviderLambda;
import app.core.SectionCollector;
import app.core.StatePlaceholder;
import app.core.StatePlaceholderBinding;
import app.core.ViewModelTask;

@AndroidEntryPoint
public final class MoviesFragment extends Hilt_MoviesFragment {
    /**
     * Non-null only from onCreateView until onDestroyView. onViewCreated reads it without a check,
     * so it relies on a successful onCreateView.
     */
    public MoviesBinding binding;
    /**
     * Built in onViewCreated around the placeholder sub-binding, so each view creation replaces
     * the previous one.
     */
    public StatePlaceholder statePlaceholder;
    /**
     * Row adapters, one per section, are recreated in onViewCreated. Each gets a
     * MoviesFragmentCallback holding this fragment and its own index, plus the same second
     * argument 1.
     */
    public MediaAdapter netflixAdapter;
    public MediaAdapter disneyAdapter;
    public MediaAdapter primeAdapter;
    public MediaAdapter appleTvAdapter;
    public MediaAdapter paramountAdapter;
    public MediaAdapter nowTvAdapter;
    public MediaAdapter worldwideTrendingAdapter;
    public MediaAdapter weeklyPopularAdapter;
    public int currentPage;
    /**
     * The single queued auto-scroll task, or null when none is queued. startAutoScroll replaces it
     * and stopAutoScroll removes it from the handler.
     */
    public AutoScrollTask autoScrollRunnable;
    public boolean hasLoaded;
    /** The hero pager's page callback, unregistered when the next success registers another. */
    public ViewPager2.OnPageChangeCallback heroPageCallback;
    /**
     * Produces the MoviesViewModel on the first getValue call and returns that same instance
     * afterwards.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * onResume schedules auto-scroll only when this list is non-empty.
     */
    public final ArrayList featuredMovies;
    /**
     * Bound to the main looper, so queued auto-scroll tasks run on the UI thread.
     */
    public final Handler handler;

    public MoviesFragment() {
        // lazily created view model scoped to this fragment
        LazyProvider ownerProducer = new LazyProvider(13, this);
        // LazyKt.lazy computes the owner once, on first use. The store, extras and factory
        // producers below all share that one result.
        Lazy owner = LazyKt.lazy(new LazyProvider(14, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MoviesViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(owner, 10);
        ProviderLambda extrasProducer = new ProviderLambda(owner, 11);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, owner, 5);
        // ViewModelLazy creates nothing here. The producers run only when getValue is first
        // called.
        viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        featuredMovies = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    public final MoviesViewModel getViewModel() {
        // The first call builds or fetches the view model through the producers set up in the
        // constructor. Later calls return the cached instance.
        return (MoviesViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Depends on onCreateView having built the binding, with the placeholder view already
        // bound as a sub-binding.
        StatePlaceholderBinding placeholderBinding = this.binding.statePlaceholder;
        statePlaceholder = new StatePlaceholder(placeholderBinding);

        // Each of the eight rows follows the same steps: an adapter with its own callback index, a
        // horizontal non-reversed LinearLayoutManager built from the row's context, the adapter
        // itself, then the shared focus settings from configureRecyclerView.
        netflixAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 0), 1);
        RecyclerView netflixRecycler = this.binding.netflixMoviesRecycler;
        netflixRecycler.setLayoutManager(new LinearLayoutManager(netflixRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        netflixRecycler.setAdapter(netflixAdapter);
        configureRecyclerView(netflixRecycler);

        disneyAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 3), 1);
        RecyclerView disneyRecycler = this.binding.disneyMoviesRecycler;
        disneyRecycler.setLayoutManager(new LinearLayoutManager(disneyRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        disneyRecycler.setAdapter(disneyAdapter);
        configureRecyclerView(disneyRecycler);

        primeAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 4), 1);
        RecyclerView primeRecycler = this.binding.primeMoviesRecycler;
        primeRecycler.setLayoutManager(new LinearLayoutManager(primeRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        primeRecycler.setAdapter(primeAdapter);
        configureRecyclerView(primeRecycler);

        appleTvAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 5), 1);
        RecyclerView appletvRecycler = this.binding.appletvMoviesRecycler;
        appletvRecycler.setLayoutManager(new LinearLayoutManager(appletvRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        appletvRecycler.setAdapter(appleTvAdapter);
        configureRecyclerView(appletvRecycler);

        paramountAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 6), 1);
        RecyclerView paramountRecycler = this.binding.paramountMoviesRecycler;
        paramountRecycler.setLayoutManager(new LinearLayoutManager(paramountRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        paramountRecycler.setAdapter(paramountAdapter);
        configureRecyclerView(paramountRecycler);

        nowTvAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 7), 1);
        RecyclerView nowtvRecycler = this.binding.nowtvMoviesRecycler;
        nowtvRecycler.setLayoutManager(new LinearLayoutManager(nowtvRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        nowtvRecycler.setAdapter(nowTvAdapter);
        configureRecyclerView(nowtvRecycler);

        worldwideTrendingAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 8), 1);
        RecyclerView worldwideTrendingRecycler = this.binding.worldwideTrendingMoviesRecycler;
        worldwideTrendingRecycler.setLayoutManager(new LinearLayoutManager(worldwideTrendingRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        worldwideTrendingRecycler.setAdapter(worldwideTrendingAdapter);
        configureRecyclerView(worldwideTrendingRecycler);

        weeklyPopularAdapter = new MediaAdapter(new MoviesFragmentCallback(this, 9), 1);
        RecyclerView weeklyPopularRecycler = this.binding.weeklyPopularMoviesRecycler;
        weeklyPopularRecycler.setLayoutManager(new LinearLayoutManager(weeklyPopularRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        weeklyPopularRecycler.setAdapter(weeklyPopularAdapter);
        configureRecyclerView(weeklyPopularRecycler);

        // Coroutines in the view lifecycle scope are cancelled when that lifecycle is destroyed.
        // These two therefore end with the view and are launched again on the next onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SectionCollector(this, 0));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SectionCollector(this, 1));
        MoviesViewModel model = getViewModel();
        // These run in the view model's scope, which outlives the view and is cancelled only when
        // the view model is cleared. Each onViewCreated launches another pair.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelTask(model, 0));
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelTask(model, 1));
    }

    // Rows stay unfocusable themselves and hand focus to their items.
    public static void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setFocusable(false);
        // FOCUS_AFTER_DESCENDANTS lets the row itself take focus only when none of its items can.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // With nested scrolling off, the row's scrolling is not passed on to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes never alter the row's own size, so item updates
        // can skip a full relayout of the row.
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnKeyListener(new GridFocusKeyListener(recyclerView, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Nothing is scheduled while the hero list is empty. Otherwise the 5000 ms countdown
        // restarts after each resume.
        if (!featuredMovies.isEmpty()) {
            startAutoScroll();
        }
    }

    /**
     * Turns a catalogue item into a Movie and starts the details activity for it. Items that are
     * not movies or lack a tmdb id are ignored silently.
     */
    public final void openMovieDetails(JustWatchCatalogItem item) {
        // "MOVIE".equals is case-sensitive and false for a null type. Any other type, or a missing
        // tmdb id, opens nothing.
        if (item.getTmdbId() != null && "MOVIE".equals(item.getObjectType())) {
            getViewModel();
            // The item is wrapped in a one-element list and mapped, so movies ends with zero or
            // one entry.
            Iterable items = CollectionsKt.listOf(item);
            ArrayList<Movie> movies = new ArrayList<>();
            for (JustWatchCatalogItem catalogItem : (Iterable<JustWatchCatalogItem>) items) {
                Movie movie;
                if ("MOVIE".equals(catalogItem.getObjectType()) && catalogItem.getTmdbId() != null) {
                    Integer tmdbId = catalogItem.getTmdbId();
                    String title = catalogItem.getTitle();
                    // Missing titles fall back to a placeholder. For example, an item with tmdb id
                    // 550, type MOVIE and no title becomes a Movie titled Unknown Title, with an
                    // empty original title and an empty release date.
                    if (title == null) {
                        title = "Unknown Title";
                    }
                    String posterPath = catalogItem.getPosterPath();
                    String releaseDate = catalogItem.getReleaseDate();
                    String releaseDateText = releaseDate == null ? "" : releaseDate;
                    // The original title is also read from getTitle, but becomes an empty string
                    // instead of the placeholder when absent.
                    String originalTitle = catalogItem.getTitle();
                    String originalTitleText = originalTitle == null ? "" : originalTitle;
                    // Only the id, the two titles, the poster path and the release date come from
                    // the item. Every other field is filled with empty strings, zeros, false or an
                    // empty list.
                    movie = new Movie(tmdbId, title, originalTitleText, "", posterPath, null, releaseDateText, 0.0, 0, 0.0, false, CollectionsKt.emptyList(), "", false);
                } else {
                    movie = null;
                }
                if (movie != null) {
                    movies.add(movie);
                }
            }
            // Since the item already passed the same checks above, this list holds exactly one
            // movie whenever this line is reached.
            if (!movies.isEmpty()) {
                // requireContext throws IllegalStateException when the fragment is not attached.
                // It goes through the overridden getContext, so the Hilt wrapper is the context
                // used here.
                Context context = requireContext();
                Movie movie = (Movie) CollectionsKt.first(movies);
                int id = movie.getId();
                // The details intent carries the first movie's id and the media type string movie.
                context.startActivity(DetailsActivityCompanion.createIntent(context, id, "movie"));
            }
        }
    }

    public final void startAutoScroll() {
        // Stopping first keeps at most one task queued. Two calls in a row leave a single task,
        // due 5000 ms after the second call.
        stopAutoScroll();
        AutoScrollTask task = autoScrollRunnable = new AutoScrollTask(16, this);
        // Each task created here waits 5000 ms before it first runs.
        handler.postDelayed(task, 5000L);
    }

    public final void stopAutoScroll() {
        AutoScrollTask task = this.autoScrollRunnable;
        if (task != null) {
            // removeCallbacks drops the task if it is still queued. A task that has already run is
            // unaffected.
            handler.removeCallbacks(task);
        }
        // Cleared even when nothing was queued, so later checks see no pending task.
        this.autoScrollRunnable = null;
    }

    // The hero pager got its movies: start cycling through them.
    public final void onHeroMoviesReady() {
        startAutoScroll();
    }

    // No auto-scroll while the hero pager holds focus.
    public final void onFocusGained() {
        stopAutoScroll();
    }

    /**
     * Restarts the countdown from zero, because startAutoScroll first removes any pending task.
     */
    public final void onFocusLost() {
        startAutoScroll();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Auto-scroll stays off while paused. onResume schedules it again if hero movies exist.
        stopAutoScroll();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.braredor.tv.R.layout.fragment_movies, container, false);
        // missingId always holds the id about to be checked, so when a lookup returns null, the
        // exception below names that view. For example, a layout without disney_section leaves
        // missingId at disney_section.
        int missingId = com.braredor.tv.R.id.appletv_movies_recycler;
        RecyclerView appletvRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.appletv_movies_recycler, view);
        if (appletvRecycler != null) {
            missingId = com.braredor.tv.R.id.appletv_section;
            LinearLayout appletvSection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.appletv_section, view);
            if (appletvSection != null) {
                missingId = com.braredor.tv.R.id.content_sections_container;
                // This container, the loading container and the progress bar must exist, but none
                // of them is kept in the binding.
                if ((LinearLayout) findChildViewById(com.braredor.tv.R.id.content_sections_container, view) != null) {
                    missingId = com.braredor.tv.R.id.disney_movies_recycler;
                    RecyclerView disneyRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.disney_movies_recycler, view);
                    if (disneyRecycler != null) {
                        missingId = com.braredor.tv.R.id.disney_section;
                        LinearLayout disneySection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.disney_section, view);
                        if (disneySection != null) {
                            missingId = com.braredor.tv.R.id.featured_movies_viewpager;
                            ViewPager2 featuredPager = (ViewPager2) findChildViewById(com.braredor.tv.R.id.featured_movies_viewpager, view);
                            if (featuredPager != null) {
                                missingId = com.braredor.tv.R.id.loading_container;
                                if ((FrameLayout) findChildViewById(com.braredor.tv.R.id.loading_container, view) != null) {
                                    missingId = com.braredor.tv.R.id.netflix_movies_recycler;
                                    RecyclerView netflixRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.netflix_movies_recycler,
                                            view);
                                    if (netflixRecycler != null) {
                                        missingId = com.braredor.tv.R.id.netflix_section;
                                        LinearLayout netflixSection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.netflix_section,
                                                view);
                                        if (netflixSection != null) {
                                            missingId = com.braredor.tv.R.id.nowtv_movies_recycler;
                                            RecyclerView nowtvRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.nowtv_movies_recycler,
                                                    view);
                                            if (nowtvRecycler != null) {
                                                missingId = com.braredor.tv.R.id.nowtv_section;
                                                LinearLayout nowtvSection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.nowtv_section,
                                                        view);
                                                if (nowtvSection != null) {
                                                    missingId = com.braredor.tv.R.id.paramount_movies_recycler;
                                                    RecyclerView paramountRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.paramount_movies_recycler,
                                                            view);
                                                    if (paramountRecycler != null) {
                                                        missingId = com.braredor.tv.R.id.paramount_section;
                                                        LinearLayout paramountSection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.paramount_section,
                                                                view);
                                                        if (paramountSection != null) {
                                                            missingId = com.braredor.tv.R.id.prime_movies_recycler;
                                                            RecyclerView primeRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.prime_movies_recycler,
                                                                    view);
                                                            if (primeRecycler != null) {
                                                                missingId = com.braredor.tv.R.id.prime_section;
                                                                LinearLayout primeSection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.prime_section,
                                                                        view);
                                                                if (primeSection != null) {
                                                                    missingId = com.braredor.tv.R.id.progress_bar;
                                                                    if ((ProgressBar) findChildViewById(com.braredor.tv.R.id.progress_bar,
                                                                            view) != null) {
                                                                        missingId = com.braredor.tv.R.id.state_placeholder;
                                                                        View placeholderView = findChildViewById(com.braredor.tv.R.id.state_placeholder,
                                                                                view);
                                                                        if (placeholderView != null) {
                                                                            // The placeholder view is bound into its own
                                                                            // sub-binding, which onViewCreated later hands to
                                                                            // StatePlaceholder.
                                                                            StatePlaceholderBinding placeholderBinding = StatePlaceholderBinding.bind(placeholderView);
                                                                            missingId = com.braredor.tv.R.id.weekly_popular_movies_recycler;
                                                                            RecyclerView weeklyPopularRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.weekly_popular_movies_recycler,
                                                                                    view);
                                                                            if (weeklyPopularRecycler != null) {
                                                                                missingId = com.braredor.tv.R.id.weekly_popular_section;
                                                                                LinearLayout weeklyPopularSection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.weekly_popular_section,
                                                                                        view);
                                                                                if (weeklyPopularSection != null) {
                                                                                    missingId = com.braredor.tv.R.id.worldwide_trending_movies_recycler;
                                                                                    RecyclerView worldwideTrendingRecycler = (RecyclerView) findChildViewById(com.braredor.tv.R.id.worldwide_trending_movies_recycler,
                                                                                            view);
                                                                                    if (worldwideTrendingRecycler != null) {
                                                                                        missingId = com.braredor.tv.R.id.worldwide_trending_section;
                                                                                        LinearLayout worldwideTrendingSection = (LinearLayout) findChildViewById(com.braredor.tv.R.id.worldwide_trending_section,
                                                                                                view);
                                                                                        if (worldwideTrendingSection != null) {
                                                                                            // The layout's root must be a FrameLayout; any other
                                                                                            // root fails this cast.
                                                                                            FrameLayout root = (FrameLayout) view;
                                                                                            binding = new MoviesBinding(root, appletvRecycler,
                                                                                                    appletvSection, disneyRecycler, disneySection, featuredPager,
                                                                                                    netflixRecycler, netflixSection, nowtvRecycler, nowtvSection,
                                                                                                    paramountRecycler, paramountSection, primeRecycler,
                                                                                                    primeSection, placeholderBinding, weeklyPopularRecycler,
                                                                                                    weeklyPopularSection, worldwideTrendingRecycler,
                                                                                                    worldwideTrendingSection);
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
        // Reached only when a lookup returned null. The resource name of missingId makes the error
        // point at the absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // view.findViewById(id): null when no view has the id.
    private static View findChildViewById(int id, View view) {
        return view.findViewById(id);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The handler outlives the view, so the pending task is removed before the binding goes
        // away.
        stopAutoScroll();
        // Dropping the binding releases the old view tree. The next onCreateView builds it again.
        binding = null;
    }
}
