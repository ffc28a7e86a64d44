package com.braredor.tv.ui.home;

import com.braredor.tv.data.repository.ContinueWatchingRepository;
import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import core.ActiveJob;
import core.BaseViewModel;
import core.Checks;
import app.core.CoroutineBuildersKt;
import app.core.CoroutineJob;
import core.HomeLoadCoroutine;
import app.core.MutableState;
import app.core.ReadOnlyStateFlow;
import app.core.ResultFailure;
import core.ViewExtensions;

/**
 * Each home row has a MutableState written by this view model and a ReadOnlyStateFlow over the
 * same state for observers. Loads run in the view model scope, so they are cancelled when the view
 * model is cleared.
 */
@HiltViewModel
public final class HomeViewModel extends BaseViewModel {
    public final MediaRepository repository;
    public final ContinueWatchingRepository continueWatchingRepository;
    
    public final MutableState popularMoviesState;
    public final ReadOnlyStateFlow popularMoviesFlow;

    
    public final MutableState topRatedMoviesState;
    public final ReadOnlyStateFlow topRatedMoviesFlow;

    
    public final MutableState nowPlayingMoviesState;
    public final ReadOnlyStateFlow nowPlayingMoviesFlow;

    
    public final MutableState trendingMoviesWeekState;
    public final ReadOnlyStateFlow trendingMoviesWeekFlow;

    
    public final MutableState popularTvShowsState;
    public final ReadOnlyStateFlow popularTvShowsFlow;

    
    public final MutableState topRatedTvShowsState;
    public final ReadOnlyStateFlow topRatedTvShowsFlow;

    
    public final MutableState onTheAirTvShowsState;
    public final ReadOnlyStateFlow onTheAirTvShowsFlow;

    
    public final MutableState trendingTvShowsWeekState;
    public final ReadOnlyStateFlow trendingTvShowsWeekFlow;

    
    public final MutableState featuredState;
    public final ReadOnlyStateFlow featuredFlow;

    
    public final MutableState continueWatchingState;
    public final ReadOnlyStateFlow continueWatchingFlow;

    
    /**
     * Holds the latest job started with tag 0. Both refreshAll and HomeFragment.C cancel it before
     * replacing it.
     */
    public CoroutineJob refreshJob;

    @Inject
    public HomeViewModel(MediaRepository repository, ContinueWatchingRepository continueWatchingRepository) {
        Checks.checkParameterNotNull(repository, "repository");
        Checks.checkParameterNotNull(continueWatchingRepository, "continueWatchingRepository");
        this.repository = repository;
        this.continueWatchingRepository = continueWatchingRepository;
        
        // All ten states start from the same createState(null, null) value.
        MutableState createdPopular = ResultFailure.createState(null, null);
        this.popularMoviesState = createdPopular;
        this.popularMoviesFlow = new ReadOnlyStateFlow(createdPopular);

        
        MutableState createdTopRated = ResultFailure.createState(null, null);
        this.topRatedMoviesState = createdTopRated;
        this.topRatedMoviesFlow = new ReadOnlyStateFlow(createdTopRated);

        
        MutableState createdNowPlaying = ResultFailure.createState(null, null);
        this.nowPlayingMoviesState = createdNowPlaying;
        this.nowPlayingMoviesFlow = new ReadOnlyStateFlow(createdNowPlaying);

        
        MutableState createdTrendingMoviesWeek = ResultFailure.createState(null, null);
        this.trendingMoviesWeekState = createdTrendingMoviesWeek;
        this.trendingMoviesWeekFlow = new ReadOnlyStateFlow(createdTrendingMoviesWeek);

        
        MutableState createdPopularTv = ResultFailure.createState(null, null);
        this.popularTvShowsState = createdPopularTv;
        this.popularTvShowsFlow = new ReadOnlyStateFlow(createdPopularTv);

        
        MutableState createdTopRatedTv = ResultFailure.createState(null, null);
        this.topRatedTvShowsState = createdTopRatedTv;
        this.topRatedTvShowsFlow = new ReadOnlyStateFlow(createdTopRatedTv);

        
        MutableState createdOnTheAir = ResultFailure.createState(null, null);
        this.onTheAirTvShowsState = createdOnTheAir;
        this.onTheAirTvShowsFlow = new ReadOnlyStateFlow(createdOnTheAir);

        
        MutableState createdTrendingTvWeek = ResultFailure.createState(null, null);
        this.trendingTvShowsWeekState = createdTrendingTvWeek;
        this.trendingTvShowsWeekFlow = new ReadOnlyStateFlow(createdTrendingTvWeek);

        
        MutableState createdFeatured = ResultFailure.createState(null, null);
        this.featuredState = createdFeatured;
        this.featuredFlow = new ReadOnlyStateFlow(createdFeatured);

        
        MutableState createdContinueWatching = ResultFailure.createState(null, null);
        this.continueWatchingState = createdContinueWatching;
        this.continueWatchingFlow = new ReadOnlyStateFlow(createdContinueWatching);
    }

    /**
     * Launches ten loads in the view model scope. Only the tag 0 job is tracked and cancelled on
     * repeat. The other nine are not tracked, so a second call runs them again alongside any that
     * are still in flight.
     */
    public final void refreshAll() {
        // The tag 8 load is launched before, and independently of, the refreshJob cancel below.
        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 8), 3
        );

        // Cancel any previous refresh before starting a new one.
        ActiveJob existingJob = this.refreshJob;
        // The old job is cancelled before the field is overwritten; otherwise its handle would be
        // lost while it kept running.
        if (existingJob != null) {
            existingJob.cancel(null);
        }

        this.refreshJob = CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 0), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 3), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 5), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 1), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 7), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 4), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 6), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 2), 3
        );

        CoroutineBuildersKt.launch(
            ViewExtensions.getViewModelScope(this), null, new HomeLoadCoroutine(this, null, 9), 3
        );
    }

}
