/*
 * Shows the home screen: a featured pager, nine horizontal rows of media and a continue-watching
 * row, each row with its own adapter. onCreateView inflates the layout and builds HomeBinding,
 * failing with the name of the first required view that is missing. onViewCreated wires each
 * recycler to an adapter, launches ten HomeFlowCollector coroutines in the view lifecycle scope
 * and then asks HomeViewModel to refreshAll. onResume restarts the featured auto-scroll on a
 * main-thread handler and relaunches the view model's tag-0 load; onPause and onDestroyView cancel
 * the auto-scroll, and onDestroyView also drops the binding.
 */
package com.braredor.tv.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braredor.tv.R;
import com.braredor.tv.data.model.MediaItem;
import com.braredor.tv.data.repository.VixSrcRepository;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.core.AutoScrollTask;
import app.core.DefaultFactoryProducer;
import app.core.DetailsActivityCompanion;
import app.core.HomeBinding;
import app.core.HomeCallback;
import app.core.HomeFlowCollector;
import core.HomeLoadCoroutine;
import app.core.LazyProvider;
import app.core.MediaAdapter;
import app.core.MediaCardAdapter;
import app.core.MediaItemAdapter;
import app.core.ProviderLambda;
import app.core.StatePlaceholder;
import app.core.StatePlaceholderBinding;

@AndroidEntryPoint
public final class HomeFragment extends Hilt_HomeFragment {
    /**
     * This is non-null only between onCreateView() and onDestroyView(). onViewCreated reads it and fails fast if it is absent.
     */
    public HomeBinding binding;
    
    /**
     * Creates or fetches HomeViewModel on the first getValue call and returns that same instance
     * afterwards; the producers given in the constructor decide which store and factory it comes
     * from.
     */
    public final ViewModelLazy viewModelLazy;
    /**
     * Built in onViewCreated around the binding's nested state placeholder views.
     */
    public StatePlaceholder statePlaceholder;
    /**
     * Each row adapter field is set in onViewCreated and is not cleared in onDestroyView; the next
     * onViewCreated replaces all of them.
     */
    public MediaAdapter popularMoviesAdapter;
    public MediaAdapter topRatedMoviesAdapter;
    public MediaAdapter nowPlayingMoviesAdapter;
    public MediaItemAdapter trendingMoviesWeekAdapter;
    public MediaAdapter popularTvShowsAdapter;
    public MediaAdapter topRatedTvShowsAdapter;
    public MediaAdapter onTheAirTvShowsAdapter;
    public MediaAdapter trendingTvShowsWeekAdapter;
    /**
     * Unlike the single-callback row adapters, this one takes two callbacks.
     */
    public MediaCardAdapter continueWatchingAdapter;
    /**
     * Filled through HomeFragment_MembersInjector during the first onAttach, and null before that.
     */
    @Inject
    public VixSrcRepository vixSrcRepository;
    /**
     * The auto-scroll runnable last posted to handler, or null when none is scheduled. onPause,
     * onResume and onDestroyView remove it from the handler before dropping or replacing it, so an
     * old one is not left queued.
     */
    public AutoScrollTask autoScrollTask;
    /**
     * onResume() schedules auto-scrolling only while this list has items.
     */
    public final ArrayList featuredItems;
    /**
     * Bound to the main looper, so posted auto-scroll tasks run on the UI thread, where views may
     * be touched.
     */
    public final Handler handler;
    public int pendingPosition;
    /** The hero pager's page callback, unregistered when the next success registers another. */
    public ViewPager2.OnPageChangeCallback heroPageCallback;

    public HomeFragment() {
        // No view model is created here; ViewModelLazy only keeps the producers until getViewModel
        // first runs.
        final LazyProvider fragmentProducer = new LazyProvider(9, this);
        final Lazy ownerProducer = 
            LazyKt.lazy(new LazyProvider(10, fragmentProducer));

        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        final ProviderLambda storeProducer = new ProviderLambda(ownerProducer, 6);
        final ProviderLambda extrasProducer = new ProviderLambda(ownerProducer, 7);
        final DefaultFactoryProducer factoryProducer = 
            new DefaultFactoryProducer(this, ownerProducer, 3);

        viewModelLazy = new ViewModelLazy(
            viewModelClass,
            storeProducer,
            factoryProducer,
            extrasProducer
        );
        // Starts empty, so onResume posts no auto-scroll until something adds items.
        featuredItems = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Auto-scroll stops while the fragment is paused; onResume posts a fresh task.
        AutoScrollTask task = autoScrollTask;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        autoScrollTask = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no featured items there is nothing to scroll, so no task is posted.
        if (!featuredItems.isEmpty()) {
            AutoScrollTask task = autoScrollTask;
            if (task != null) {
                // Removing the old task first keeps it from staying queued beside the new one.
                handler.removeCallbacks(task);
            }
            autoScrollTask = new AutoScrollTask(13, this);
            // The first scroll runs 5000 ms, that is five seconds, after the resume.
            handler.postDelayed(autoScrollTask, 5000L);
        }
        // On first display onViewCreated has already run refreshAll, so the tag-0 job it started
        // is cancelled and relaunched here. Every later resume reloads it again.
        HomeViewModel viewModel = getViewModel();
        // Cancel any previous refresh before starting a new one.
        Job existingJob = viewModel.refreshJob;
        if (existingJob != null) {
            existingJob.cancel(null);
        }
        // The job is stored back in the view model, so the next onResume or refreshAll can cancel
        // it.
        viewModel.refreshJob = BuildersKt.launch(
            ViewModelKt.getViewModelScope(viewModel),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(viewModel, 0)
        );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        HomeBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        StatePlaceholderBinding stateView = binding.statePlaceholder;
        // This must come after onCreateView, because it wraps the state views that HomeBinding
        // bound there.
        statePlaceholder = new StatePlaceholder(stateView);
        
        // Each row follows the same steps: build the adapter with a HomeCallback tagged for that
        // row, store it in its field, give the recycler a horizontal LinearLayoutManager and
        // attach the adapter.
        MediaAdapter popularMoviesAdapter = 
            new MediaAdapter(new HomeCallback(this, 0), 0);
        this.popularMoviesAdapter = popularMoviesAdapter;
        
        HomeBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        RecyclerView recyclerView = binding2.popularMoviesRecycler;
        // Horizontal, with reverseLayout false, so items run from start to end beginning at
        // position 0.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaAdapter popularMoviesAdapter2 = this.popularMoviesAdapter;
        if (popularMoviesAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popularMoviesAdapter");
            throw null;
        }
        recyclerView.setAdapter(popularMoviesAdapter2);
        
        MediaAdapter topRatedMoviesAdapter = 
            new MediaAdapter(new HomeCallback(this, 6), 0);
        this.topRatedMoviesAdapter = topRatedMoviesAdapter;
        
        HomeBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        RecyclerView recyclerView2 = binding3.topRatedMoviesRecycler;
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaAdapter topRatedMoviesAdapter2 = this.topRatedMoviesAdapter;
        if (topRatedMoviesAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRatedMoviesAdapter");
            throw null;
        }
        recyclerView2.setAdapter(topRatedMoviesAdapter2);
        
        MediaAdapter nowPlayingMoviesAdapter = 
            new MediaAdapter(new HomeCallback(this, 7), 0);
        this.nowPlayingMoviesAdapter = nowPlayingMoviesAdapter;
        
        HomeBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        RecyclerView recyclerView3 = binding4.nowPlayingMoviesRecycler;
        recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaAdapter nowPlayingMoviesAdapter2 = this.nowPlayingMoviesAdapter;
        if (nowPlayingMoviesAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nowPlayingMoviesAdapter");
            throw null;
        }
        recyclerView3.setAdapter(nowPlayingMoviesAdapter2);
        
        // The trending-movies-of-the-week row uses MediaItemAdapter, which takes only the callback
        // and no second argument.
        MediaItemAdapter trendingMoviesWeekAdapter = 
            new MediaItemAdapter(new HomeCallback(this, 8));
        this.trendingMoviesWeekAdapter = trendingMoviesWeekAdapter;
        
        HomeBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        RecyclerView recyclerView4 = binding5.trendingMoviesWeekRecycler;
        recyclerView4.setLayoutManager(new LinearLayoutManager(recyclerView4.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaItemAdapter trendingMoviesWeekAdapter2 = this.trendingMoviesWeekAdapter;
        if (trendingMoviesWeekAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trendingMoviesWeekAdapter");
            throw null;
        }
        recyclerView4.setAdapter(trendingMoviesWeekAdapter2);
        
        // The TV rows pass 2 as the second MediaAdapter argument, where the movie rows and the
        // general trending row pass 0.
        MediaAdapter popularTvShowsAdapter = 
            new MediaAdapter(new HomeCallback(this, 9), 2);
        this.popularTvShowsAdapter = popularTvShowsAdapter;
        
        HomeBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        RecyclerView recyclerView5 = binding6.popularTvShowsRecycler;
        recyclerView5.setLayoutManager(new LinearLayoutManager(recyclerView5.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaAdapter popularTvShowsAdapter2 = this.popularTvShowsAdapter;
        if (popularTvShowsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popularTvShowsAdapter");
            throw null;
        }
        recyclerView5.setAdapter(popularTvShowsAdapter2);
        
        MediaAdapter topRatedTvShowsAdapter = 
            new MediaAdapter(new HomeCallback(this, 10), 2);
        this.topRatedTvShowsAdapter = topRatedTvShowsAdapter;
        
        HomeBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        RecyclerView recyclerView6 = binding7.topRatedTvShowsRecycler;
        recyclerView6.setLayoutManager(new LinearLayoutManager(recyclerView6.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaAdapter topRatedTvShowsAdapter2 = this.topRatedTvShowsAdapter;
        if (topRatedTvShowsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topRatedTvShowsAdapter");
            throw null;
        }
        recyclerView6.setAdapter(topRatedTvShowsAdapter2);
        
        MediaAdapter onTheAirTvShowsAdapter = 
            new MediaAdapter(new HomeCallback(this, 11), 2);
        this.onTheAirTvShowsAdapter = onTheAirTvShowsAdapter;
        
        HomeBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        RecyclerView recyclerView7 = binding8.onTheAirTvShowsRecycler;
        recyclerView7.setLayoutManager(new LinearLayoutManager(recyclerView7.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaAdapter onTheAirTvShowsAdapter2 = this.onTheAirTvShowsAdapter;
        if (onTheAirTvShowsAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onTheAirTvShowsAdapter");
            throw null;
        }
        recyclerView7.setAdapter(onTheAirTvShowsAdapter2);
        
        MediaAdapter trendingTvShowsWeekAdapter = 
            new MediaAdapter(new HomeCallback(this, 12), 2);
        this.trendingTvShowsWeekAdapter = trendingTvShowsWeekAdapter;
        
        HomeBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        RecyclerView recyclerView8 = binding9.trendingTvShowsWeekRecycler;
        recyclerView8.setLayoutManager(new LinearLayoutManager(recyclerView8.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaAdapter trendingTvShowsWeekAdapter2 = this.trendingTvShowsWeekAdapter;
        if (trendingTvShowsWeekAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trendingTvShowsWeekAdapter");
            throw null;
        }
        recyclerView8.setAdapter(trendingTvShowsWeekAdapter2);
        
        HomeBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        RecyclerView recyclerView9 = binding10.trendingRecycler;
        recyclerView9.setLayoutManager(new LinearLayoutManager(recyclerView9.getContext(), RecyclerView.HORIZONTAL, false));
        
        // Only its recycler holds this adapter, since no field stores it; other code can reach it
        // only through binding.trendingRecycler.
        MediaAdapter trendingAdapter = 
            new MediaAdapter(new HomeCallback(this, 13), 0);
        recyclerView9.setAdapter(trendingAdapter);
        
        MediaCardAdapter continueWatchingAdapter = 
            new MediaCardAdapter(
                new HomeCallback(this, 1),
                new HomeCallback(this, 5)
            );
        this.continueWatchingAdapter = continueWatchingAdapter;
        
        HomeBinding binding11 = this.binding;
        Intrinsics.checkNotNull(binding11);
        RecyclerView recyclerView10 = binding11.continueWatchingRecycler;
        recyclerView10.setLayoutManager(new LinearLayoutManager(recyclerView10.getContext(), RecyclerView.HORIZONTAL, false));
        
        MediaCardAdapter continueWatchingAdapter2 = this.continueWatchingAdapter;
        if (continueWatchingAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("continueWatchingAdapter");
            throw null;
        }
        recyclerView10.setAdapter(continueWatchingAdapter2);
        
        // Ten collectors, tagged 0 to 9, each launched in the view lifecycle's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 1));
        // These scopes belong to the view's lifecycle, so the collectors are cancelled when the
        // view is destroyed, and a recreated view launches a fresh set.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 2));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 3));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 4));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 5));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 6));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 7));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 8));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 9));
        // Tag 0 is launched last, after tags 1 to 9, and all ten start before refreshAll runs
        // below.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFlowCollector(this, 0));
        
        // A full reload runs each time a new view is created, not just when the fragment is first
        // built.
        getViewModel().refreshAll();
    }

    public final HomeViewModel getViewModel() {
        // The cast holds because ViewModelLazy was built for HomeViewModel.class.
        return (HomeViewModel) viewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(
            R.layout.fragment_home, container, false
        );
        
        // id always holds the last id looked up, so a failed lookup falls through to the throw at
        // the end with that id.
        int id = R.id.content_sections_container;
        LinearLayout contentContainer = 
            (LinearLayout) root.findViewById(id);
        if (contentContainer != null) {
            id = R.id.continue_watching_recycler;
            RecyclerView continueWatchingRecycler = 
                (RecyclerView) root.findViewById(id);
            if (continueWatchingRecycler != null) {
                id = R.id.continue_watching_section;
                LinearLayout continueWatchingSection = 
                    (LinearLayout) root.findViewById(id);
                if (continueWatchingSection != null) {
                    id = R.id.featured_viewpager;
                    ViewPager2 featuredViewpager = 
                        (ViewPager2) root.findViewById(id);
                    if (featuredViewpager != null) {
                        id = R.id.now_playing_movies_recycler;
                        RecyclerView nowPlayingMoviesRecycler = 
                            (RecyclerView) root.findViewById(id);
                        if (nowPlayingMoviesRecycler != null) {
                            id = R.id.on_the_air_tv_shows_recycler;
                            RecyclerView onTheAirTvShowsRecycler = 
                                (RecyclerView) root.findViewById(id);
                            if (onTheAirTvShowsRecycler != null) {
                                id = R.id.popular_movies_recycler;
                                RecyclerView popularMoviesRecycler = 
                                    (RecyclerView) root.findViewById(id);
                                if (popularMoviesRecycler != null) {
                                    id = R.id.popular_tv_shows_recycler;
                                    RecyclerView popularTvShowsRecycler = 
                                        (RecyclerView) root.findViewById(id);
                                    if (popularTvShowsRecycler != null) {
                                        id = R.id.state_placeholder;
                                        View stateView = 
                                            root.findViewById(id);
                                        if (stateView != null) {
                                            // The state placeholder is bound as its own nested
                                            // binding, not as a single view.
                                            StatePlaceholderBinding stateBinding = 
                                                StatePlaceholderBinding.bind(stateView);
                                            id = R.id.top_rated_movies_recycler;
                                            RecyclerView topRatedMoviesRecycler = 
                                                (RecyclerView) root.findViewById(id);
                                            if (topRatedMoviesRecycler != null) {
                                                id = R.id.top_rated_tv_shows_recycler;
                                                RecyclerView topRatedTvShowsRecycler = 
                                                    (RecyclerView) root.findViewById(id);
                                                if (topRatedTvShowsRecycler != null) {
                                                    id = R.id.trending_movies_week_recycler;
                                                    RecyclerView trendingMoviesWeekRecycler = 
                                                        (RecyclerView) root.findViewById(id);
                                                    if (trendingMoviesWeekRecycler != null) {
                                                        id = R.id.trending_recycler;
                                                        RecyclerView trendingRecycler = 
                                                            (RecyclerView) root.findViewById(id);
                                                        if (trendingRecycler != null) {
                                                            id = R.id.trending_tv_shows_week_recycler;
                                                            RecyclerView trendingTvShowsWeekRecycler = 
                                                                (RecyclerView) root.findViewById(id);
                                                            if (trendingTvShowsWeekRecycler != null) {
                                                                // The layout's root must be a FrameLayout, or this
                                                                // cast throws ClassCastException.
                                                                FrameLayout contentRoot = (FrameLayout) root;
                                                                HomeBinding binding = new HomeBinding(
                                                                    contentRoot,
                                                                    continueWatchingRecycler,
                                                                    continueWatchingSection,
                                                                    featuredViewpager,
                                                                    nowPlayingMoviesRecycler,
                                                                    onTheAirTvShowsRecycler,
                                                                    popularMoviesRecycler,
                                                                    popularTvShowsRecycler,
                                                                    stateBinding,
                                                                    topRatedMoviesRecycler,
                                                                    topRatedTvShowsRecycler,
                                                                    trendingMoviesWeekRecycler,
                                                                    trendingRecycler,
                                                                    trendingTvShowsWeekRecycler
                                                                );
                                                                // The field is set only after every required view
                                                                // was found; a failed lookup leaves it as it was.
                                                                this.binding = binding;
                                                                
                                                                Intrinsics.checkNotNullExpressionValue(
                                                                    contentRoot,
                                                                    "getRoot(...)"
                                                                );
                                                                return contentRoot;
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
        // Example: if featured_viewpager is missing, id still equals R.id.featured_viewpager here,
        // and the message ends with its full resource name, the package followed by
        // :id/featured_viewpager.
        String missingName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Any queued auto-scroll is cancelled before the binding is dropped below.
        AutoScrollTask task = autoScrollTask;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        autoScrollTask = null;
        // Releases the view tree. Until the next onCreateView, the non-null checks in
        // onViewCreated would throw on this field.
        binding = null;
    }

    /** Opens the details of a movie or show; people have none. */
    public final void onMediaItemSelected(MediaItem item) {
        // An item that is neither a person nor a movie is opened as TV.
        if (!item.isPerson()) {
            openDetails(item.getId(), item.isMovie() ? MediaItem.MEDIA_TYPE_MOVIE : MediaItem.MEDIA_TYPE_TV);
        }
    }

    public final void openDetails(int tmdbId, String mediaType) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while attached.
        startActivity(DetailsActivityCompanion.createIntent(requireContext(), tmdbId, mediaType));
    }
}
