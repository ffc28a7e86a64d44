package com.braredor.tv.ui.home;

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
import com.braredor.tv.data.repository.VixSrcRepository;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

import core.ActiveJob;
import app.core.AutoScrollTask;
import core.Checks;
import core.ClassReferences;
import app.core.CoroutineBuildersKt;
import app.core.DefaultFactoryProducer;
import app.core.ErrorViewBinding;
import app.core.HomeBinding;
import app.core.HomeCallback;
import app.core.HomeFlowCollector;
import core.HomeLoadCoroutine;
import app.core.KClassRef;
import app.core.LazyHolder;
import app.core.LazyMode;
import core.LazyOwnerProducer;
import app.core.LazyValue;
import app.core.LifecycleScope;
import app.core.MediaAdapter;
import app.core.MediaCardAdapter;
import app.core.MediaItemAdapter;
import core.OwnerProducer;
import core.StatePlaceholder;
import core.ViewExtensions;
import core.ViewModelHolder;

/**
 * The view model is resolved lazily on the first getViewModel call. vixSrcRepository is set during
 * attach by the base class.
 */
@AndroidEntryPoint
public final class HomeFragment extends Hilt_HomeFragment {
    /**
     * This is non-null only between x() and y(). G reads it and fails fast if it is absent.
     */
    public HomeBinding binding;
    
    public final ViewModelHolder viewModelLazy;
    public StatePlaceholder stateAdapter;
    public MediaAdapter popularMoviesAdapter;
    public MediaAdapter topRatedMoviesAdapter;
    public MediaAdapter nowPlayingMoviesAdapter;
    public MediaItemAdapter trendingMoviesWeekAdapter;
    public MediaAdapter popularTvShowsAdapter;
    public MediaAdapter topRatedTvShowsAdapter;
    public MediaAdapter onTheAirTvShowsAdapter;
    public MediaAdapter trendingTvShowsWeekAdapter;
    public MediaCardAdapter continueWatchingAdapter;
    @Inject
    public VixSrcRepository vixSrcRepository;
    public AutoScrollTask autoScrollTask;
    /**
     * C() schedules auto-scrolling only while this list has items.
     */
    public final ArrayList featuredItems;
    /**
     * The handler is bound to the main looper, so posted scroll tasks run on the UI thread.
     */
    public final Handler handler;
    public int pendingPosition;

    /**
     * Nothing is resolved here, so a view model is never created before the fragment is attached.
     */
    public HomeFragment() {
        final OwnerProducer fragmentProducer = new OwnerProducer(9, this);
        LazyMode[] modes = LazyMode.$VALUES;
        // The store, extras and factory producers all share this one lazy owner, so all three
        // resolve the same owner instance.
        final LazyValue ownerProducer = 
            LazyHolder.lazy(new OwnerProducer(10, fragmentProducer));

        final KClassRef viewModelClass = ClassReferences.get(HomeViewModel.class);
        final LazyOwnerProducer storeProducer = new LazyOwnerProducer(ownerProducer, 6);
        final LazyOwnerProducer extrasProducer = new LazyOwnerProducer(ownerProducer, 7);
        final DefaultFactoryProducer factoryProducer = 
            new DefaultFactoryProducer(this, ownerProducer, 3);

        viewModelLazy = new ViewModelHolder(
            viewModelClass,
            storeProducer,
            factoryProducer,
            extrasProducer
        );
        featuredItems = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void B() {
        mCalled = true;
        AutoScrollTask task = autoScrollTask;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        autoScrollTask = null;
    }

    @Override
    public final void C() {
        mCalled = true;
        if (!featuredItems.isEmpty()) {
            AutoScrollTask task = autoScrollTask;
            if (task != null) {
                handler.removeCallbacks(task);
            }
            autoScrollTask = new AutoScrollTask(13, this);
            handler.postDelayed(autoScrollTask, 5000L);
        }
        HomeViewModel viewModel = getViewModel();
        // Cancel any previous refresh before starting a new one.
        ActiveJob existingJob = viewModel.refreshJob;
        // Cancels the view model's tracked job before replacing it, so refreshJob holds at most
        // one live job.
        if (existingJob != null) {
            existingJob.cancel(null);
        }
        viewModel.refreshJob = CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(viewModel),
            null, new HomeLoadCoroutine(viewModel, null, 0), 3
        );
    }

    @Override
    public final void G(View view) {
        Checks.checkParameterNotNull(view, "view");
        HomeBinding binding = this.binding;
        Checks.checkNotNull(binding);
        ErrorViewBinding stateView = binding.statePlaceholder;
        stateAdapter = new StatePlaceholder(stateView);
        
        MediaAdapter popularMoviesAdapter = 
            new MediaAdapter(new HomeCallback(this, 0), 0);
        this.popularMoviesAdapter = popularMoviesAdapter;
        
        HomeBinding binding2 = this.binding;
        Checks.checkNotNull(binding2);
        RecyclerView recyclerView = binding2.popularMoviesRecycler;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(0));
        
        MediaAdapter popularMoviesAdapter2 = this.popularMoviesAdapter;
        if (popularMoviesAdapter2 == null) {
            // The field was assigned just above. The trailing throw null ensures this branch can
            // never fall through to setAdapter.
            Checks.throwUninitialized("popularMoviesAdapter");
            throw null;
        }
        recyclerView.setAdapter(popularMoviesAdapter2);
        
        MediaAdapter topRatedMoviesAdapter = 
            new MediaAdapter(new HomeCallback(this, 6), 0);
        this.topRatedMoviesAdapter = topRatedMoviesAdapter;
        
        HomeBinding binding3 = this.binding;
        Checks.checkNotNull(binding3);
        RecyclerView recyclerView2 = binding3.topRatedMoviesRecycler;
        recyclerView2.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(0));
        
        MediaAdapter topRatedMoviesAdapter2 = this.topRatedMoviesAdapter;
        if (topRatedMoviesAdapter2 == null) {
            Checks.throwUninitialized("topRatedMoviesAdapter");
            throw null;
        }
        recyclerView2.setAdapter(topRatedMoviesAdapter2);
        
        MediaAdapter nowPlayingMoviesAdapter = 
            new MediaAdapter(new HomeCallback(this, 7), 0);
        this.nowPlayingMoviesAdapter = nowPlayingMoviesAdapter;
        
        HomeBinding binding4 = this.binding;
        Checks.checkNotNull(binding4);
        RecyclerView recyclerView3 = binding4.nowPlayingMoviesRecycler;
        recyclerView3.getContext();
        recyclerView3.setLayoutManager(new LinearLayoutManager(0));
        
        MediaAdapter nowPlayingMoviesAdapter2 = this.nowPlayingMoviesAdapter;
        if (nowPlayingMoviesAdapter2 == null) {
            Checks.throwUninitialized("nowPlayingMoviesAdapter");
            throw null;
        }
        recyclerView3.setAdapter(nowPlayingMoviesAdapter2);
        
        MediaItemAdapter trendingMoviesWeekAdapter = 
            new MediaItemAdapter(new HomeCallback(this, 8));
        this.trendingMoviesWeekAdapter = trendingMoviesWeekAdapter;
        
        HomeBinding binding5 = this.binding;
        Checks.checkNotNull(binding5);
        RecyclerView recyclerView4 = binding5.trendingMoviesWeekRecycler;
        recyclerView4.getContext();
        recyclerView4.setLayoutManager(new LinearLayoutManager(0));
        
        MediaItemAdapter trendingMoviesWeekAdapter2 = this.trendingMoviesWeekAdapter;
        if (trendingMoviesWeekAdapter2 == null) {
            Checks.throwUninitialized("trendingMoviesWeekAdapter");
            throw null;
        }
        recyclerView4.setAdapter(trendingMoviesWeekAdapter2);
        
        MediaAdapter popularTvShowsAdapter = 
            new MediaAdapter(new HomeCallback(this, 9), 2);
        this.popularTvShowsAdapter = popularTvShowsAdapter;
        
        HomeBinding binding6 = this.binding;
        Checks.checkNotNull(binding6);
        RecyclerView recyclerView5 = binding6.popularTvShowsRecycler;
        recyclerView5.getContext();
        recyclerView5.setLayoutManager(new LinearLayoutManager(0));
        
        MediaAdapter popularTvShowsAdapter2 = this.popularTvShowsAdapter;
        if (popularTvShowsAdapter2 == null) {
            Checks.throwUninitialized("popularTvShowsAdapter");
            throw null;
        }
        recyclerView5.setAdapter(popularTvShowsAdapter2);
        
        MediaAdapter topRatedTvShowsAdapter = 
            new MediaAdapter(new HomeCallback(this, 10), 2);
        this.topRatedTvShowsAdapter = topRatedTvShowsAdapter;
        
        HomeBinding binding7 = this.binding;
        Checks.checkNotNull(binding7);
        RecyclerView recyclerView6 = binding7.topRatedTvShowsRecycler;
        recyclerView6.getContext();
        recyclerView6.setLayoutManager(new LinearLayoutManager(0));
        
        MediaAdapter topRatedTvShowsAdapter2 = this.topRatedTvShowsAdapter;
        if (topRatedTvShowsAdapter2 == null) {
            Checks.throwUninitialized("topRatedTvShowsAdapter");
            throw null;
        }
        recyclerView6.setAdapter(topRatedTvShowsAdapter2);
        
        MediaAdapter onTheAirTvShowsAdapter = 
            new MediaAdapter(new HomeCallback(this, 11), 2);
        this.onTheAirTvShowsAdapter = onTheAirTvShowsAdapter;
        
        HomeBinding binding8 = this.binding;
        Checks.checkNotNull(binding8);
        RecyclerView recyclerView7 = binding8.onTheAirTvShowsRecycler;
        recyclerView7.getContext();
        recyclerView7.setLayoutManager(new LinearLayoutManager(0));
        
        MediaAdapter onTheAirTvShowsAdapter2 = this.onTheAirTvShowsAdapter;
        if (onTheAirTvShowsAdapter2 == null) {
            Checks.throwUninitialized("onTheAirTvShowsAdapter");
            throw null;
        }
        recyclerView7.setAdapter(onTheAirTvShowsAdapter2);
        
        MediaAdapter trendingTvShowsWeekAdapter = 
            new MediaAdapter(new HomeCallback(this, 12), 2);
        this.trendingTvShowsWeekAdapter = trendingTvShowsWeekAdapter;
        
        HomeBinding binding9 = this.binding;
        Checks.checkNotNull(binding9);
        RecyclerView recyclerView8 = binding9.trendingTvShowsWeekRecycler;
        recyclerView8.getContext();
        recyclerView8.setLayoutManager(new LinearLayoutManager(0));
        
        MediaAdapter trendingTvShowsWeekAdapter2 = this.trendingTvShowsWeekAdapter;
        if (trendingTvShowsWeekAdapter2 == null) {
            Checks.throwUninitialized("trendingTvShowsWeekAdapter");
            throw null;
        }
        recyclerView8.setAdapter(trendingTvShowsWeekAdapter2);
        
        HomeBinding binding10 = this.binding;
        Checks.checkNotNull(binding10);
        RecyclerView recyclerView9 = binding10.trendingRecycler;
        recyclerView9.getContext();
        recyclerView9.setLayoutManager(new LinearLayoutManager(0));
        
        // Unlike the other rows, this adapter is not kept in a field, so only its RecyclerView
        // holds it.
        MediaAdapter trendingAdapter = 
            new MediaAdapter(new HomeCallback(this, 13), 0);
        recyclerView9.setAdapter(trendingAdapter);
        
        // The continue-watching cards take two separate callbacks, while every other row takes
        // one.
        MediaCardAdapter continueWatchingAdapter = 
            new MediaCardAdapter(
                new HomeCallback(this, 1),
                new HomeCallback(this, 5)
            );
        this.continueWatchingAdapter = continueWatchingAdapter;
        
        HomeBinding binding11 = this.binding;
        Checks.checkNotNull(binding11);
        RecyclerView recyclerView10 = binding11.continueWatchingRecycler;
        recyclerView10.getContext();
        recyclerView10.setLayoutManager(new LinearLayoutManager(0));
        
        MediaCardAdapter continueWatchingAdapter2 = this.continueWatchingAdapter;
        if (continueWatchingAdapter2 == null) {
            Checks.throwUninitialized("continueWatchingAdapter");
            throw null;
        }
        recyclerView10.setAdapter(continueWatchingAdapter2);
        
        // Ten collectors, tagged 0 to 9, each launched in the lifecycle scope obtained from n().
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 1), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 2), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 3), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 4), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 5), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 6), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 7), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 8), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 9), 3);
        CoroutineBuildersKt.launch(LifecycleScope.getLifecycleScope(n()), null, new HomeFlowCollector(this, null, 0), 3);
        
        // Starts loading only after every adapter and collector is in place.
        getViewModel().refreshAll();
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) viewModelLazy.getValue();
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        Checks.checkParameterNotNull(inflater, "inflater");
        View root = inflater.inflate(
            R.layout.fragment_home, container, false
        );
        
        int id = R.id.content_sections_container;
        LinearLayout contentContainer = 
            (LinearLayout) ViewExtensions.findChildViewById(id, root);
        if (contentContainer != null) {
            id = R.id.continue_watching_recycler;
            RecyclerView continueWatchingRecycler = 
                (RecyclerView) ViewExtensions.findChildViewById(id, root);
            if (continueWatchingRecycler != null) {
                id = R.id.continue_watching_section;
                LinearLayout continueWatchingSection = 
                    (LinearLayout) ViewExtensions.findChildViewById(id, root);
                if (continueWatchingSection != null) {
                    id = R.id.featured_viewpager;
                    ViewPager2 featuredViewpager = 
                        (ViewPager2) ViewExtensions.findChildViewById(id, root);
                    if (featuredViewpager != null) {
                        id = R.id.now_playing_movies_recycler;
                        RecyclerView nowPlayingMoviesRecycler = 
                            (RecyclerView) ViewExtensions.findChildViewById(id, root);
                        if (nowPlayingMoviesRecycler != null) {
                            id = R.id.on_the_air_tv_shows_recycler;
                            RecyclerView onTheAirTvShowsRecycler = 
                                (RecyclerView) ViewExtensions.findChildViewById(id, root);
                            if (onTheAirTvShowsRecycler != null) {
                                id = R.id.popular_movies_recycler;
                                RecyclerView popularMoviesRecycler = 
                                    (RecyclerView) ViewExtensions.findChildViewById(id, root);
                                if (popularMoviesRecycler != null) {
                                    id = R.id.popular_tv_shows_recycler;
                                    RecyclerView popularTvShowsRecycler = 
                                        (RecyclerView) ViewExtensions.findChildViewById(id, root);
                                    if (popularTvShowsRecycler != null) {
                                        id = R.id.state_placeholder;
                                        View stateView = 
                                            ViewExtensions.findChildViewById(id, root);
                                        if (stateView != null) {
                                            ErrorViewBinding stateBinding = 
                                                ErrorViewBinding.bind(stateView);
                                            id = R.id.top_rated_movies_recycler;
                                            RecyclerView topRatedMoviesRecycler = 
                                                (RecyclerView) ViewExtensions.findChildViewById(id, root);
                                            if (topRatedMoviesRecycler != null) {
                                                id = R.id.top_rated_tv_shows_recycler;
                                                RecyclerView topRatedTvShowsRecycler = 
                                                    (RecyclerView) ViewExtensions.findChildViewById(id, root);
                                                if (topRatedTvShowsRecycler != null) {
                                                    id = R.id.trending_movies_week_recycler;
                                                    RecyclerView trendingMoviesWeekRecycler = 
                                                        (RecyclerView) ViewExtensions.findChildViewById(id, root);
                                                    if (trendingMoviesWeekRecycler != null) {
                                                        id = R.id.trending_recycler;
                                                        RecyclerView trendingRecycler = 
                                                            (RecyclerView) ViewExtensions.findChildViewById(id, root);
                                                        if (trendingRecycler != null) {
                                                            id = R.id.trending_tv_shows_week_recycler;
                                                            RecyclerView trendingTvShowsWeekRecycler = 
                                                                (RecyclerView) ViewExtensions.findChildViewById(id, root);
                                                            if (trendingTvShowsWeekRecycler != null) {
                                                                // The layout root must be a FrameLayout, or this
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
                                                                // The binding is stored only when every view was
                                                                // found. On any miss it stays unset and an exception
                                                                // is thrown instead.
                                                                this.binding = binding;
                                                                
                                                                Checks.checkExpressionNotNull(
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
        // At this point id holds the lookup that failed. For example, if trending_recycler is
        // missing, the message names trending_recycler, not any later view.
        String missingName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void y() {
        mCalled = true;
        AutoScrollTask task = autoScrollTask;
        if (task != null) {
            handler.removeCallbacks(task);
        }
        autoScrollTask = null;
        binding = null;
    }
}
