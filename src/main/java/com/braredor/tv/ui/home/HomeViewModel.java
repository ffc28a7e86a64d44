/*
 * Holds the state of the ten home rows and starts their loads. refreshAll launches ten
 * HomeLoadCoroutine jobs, tagged 0 to 9, in the view model scope, and they run side by side. Only
 * the tag-0 job is kept, in refreshJob, so it is the one job that can be cancelled and restarted
 * alone. HomeFragment reads the read-only flows through its collectors, calls refreshAll from
 * onViewCreated and restarts the tag-0 job from onResume.
 */
package com.braredor.tv.ui.home;

import com.braredor.tv.data.repository.ContinueWatchingRepository;
import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import core.HomeLoadCoroutine;
import app.core.LoadingState;

/**
 * Each home row has a MutableStateFlow written by this view model and a read-only StateFlow over the
 * same state for observers. Loads run in the view model scope, so they are cancelled when the view
 * model is cleared.
 */
@HiltViewModel
public final class HomeViewModel extends ViewModel {
    public final MediaRepository repository;
    public final ContinueWatchingRepository continueWatchingRepository;
    
    public final MutableStateFlow popularMoviesState;
    public final StateFlow popularMoviesFlow;

    
    public final MutableStateFlow topRatedMoviesState;
    public final StateFlow topRatedMoviesFlow;

    
    public final MutableStateFlow nowPlayingMoviesState;
    public final StateFlow nowPlayingMoviesFlow;

    
    public final MutableStateFlow trendingMoviesWeekState;
    public final StateFlow trendingMoviesWeekFlow;

    
    public final MutableStateFlow popularTvShowsState;
    public final StateFlow popularTvShowsFlow;

    
    public final MutableStateFlow topRatedTvShowsState;
    public final StateFlow topRatedTvShowsFlow;

    
    public final MutableStateFlow onTheAirTvShowsState;
    public final StateFlow onTheAirTvShowsFlow;

    
    public final MutableStateFlow trendingTvShowsWeekState;
    public final StateFlow trendingTvShowsWeekFlow;

    
    public final MutableStateFlow featuredState;
    public final StateFlow featuredFlow;

    
    public final MutableStateFlow continueWatchingState;
    public final StateFlow continueWatchingFlow;

    
    /**
     * Holds the latest job started with tag 0. Both refreshAll and HomeFragment.onResume cancel it before
     * replacing it.
     */
    public Job refreshJob;

    @Inject
    public HomeViewModel(MediaRepository repository, ContinueWatchingRepository continueWatchingRepository) {
        // Throws if either repository is null, before any field is set.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(continueWatchingRepository, "continueWatchingRepository");
        this.repository = repository;
        this.continueWatchingRepository = continueWatchingRepository;
        
        // All ten states start from the same LoadingState(null, null) value.
        MutableStateFlow createdPopular = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.popularMoviesState = createdPopular;
        this.popularMoviesFlow = FlowKt.asStateFlow(createdPopular);

        
        MutableStateFlow createdTopRated = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.topRatedMoviesState = createdTopRated;
        this.topRatedMoviesFlow = FlowKt.asStateFlow(createdTopRated);

        
        MutableStateFlow createdNowPlaying = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.nowPlayingMoviesState = createdNowPlaying;
        this.nowPlayingMoviesFlow = FlowKt.asStateFlow(createdNowPlaying);

        
        MutableStateFlow createdTrendingMoviesWeek = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.trendingMoviesWeekState = createdTrendingMoviesWeek;
        this.trendingMoviesWeekFlow = FlowKt.asStateFlow(createdTrendingMoviesWeek);

        
        MutableStateFlow createdPopularTv = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.popularTvShowsState = createdPopularTv;
        this.popularTvShowsFlow = FlowKt.asStateFlow(createdPopularTv);

        
        MutableStateFlow createdTopRatedTv = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.topRatedTvShowsState = createdTopRatedTv;
        this.topRatedTvShowsFlow = FlowKt.asStateFlow(createdTopRatedTv);

        
        MutableStateFlow createdOnTheAir = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.onTheAirTvShowsState = createdOnTheAir;
        this.onTheAirTvShowsFlow = FlowKt.asStateFlow(createdOnTheAir);

        
        MutableStateFlow createdTrendingTvWeek = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.trendingTvShowsWeekState = createdTrendingTvWeek;
        this.trendingTvShowsWeekFlow = FlowKt.asStateFlow(createdTrendingTvWeek);

        
        MutableStateFlow createdFeatured = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.featuredState = createdFeatured;
        this.featuredFlow = FlowKt.asStateFlow(createdFeatured);

        
        MutableStateFlow createdContinueWatching = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.continueWatchingState = createdContinueWatching;
        this.continueWatchingFlow = FlowKt.asStateFlow(createdContinueWatching);
    }

    public final void refreshAll() {
        // launch does not wait for a job to finish, so the ten jobs run concurrently and the order
        // here does not decide which one completes first.
        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 8)
        );

        // Cancel any previous refresh before starting a new one.
        Job existingJob = this.refreshJob;
        if (existingJob != null) {
            existingJob.cancel(null);
        }

        // Only this job is tracked. A second refreshAll cancels it, but it starts the other nine
        // again alongside any copies still running.
        this.refreshJob = BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 0)
        );

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 3)
        );

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 5)
        );

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 1)
        );

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 7)
        );

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 4)
        );

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 6)
        );

        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 2)
        );

        // Tag 9 comes last; the order is 8, 0, 3, 5, 1, 7, 4, 6, 2, 9, and no tag repeats.
        BuildersKt.launch(
            ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadCoroutine(this, 9)
        );
    }

}
