/*
 * Holds the movies screen's state: two injected repositories and two loading states, popular and
 * weekly popular. Hilt builds it through MoviesViewModel_Factory, and MoviesFragment launches two
 * ViewModelTask coroutines in its viewModelScope.
 */
package com.braredor.tv.ui.movies;

import androidx.lifecycle.ViewModel;

import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.StreamingTopListsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.core.LoadingState;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Each public StateFlow wraps the underscore-prefixed holder listed just above it, so both names
 * refer to one state.
 */
@HiltViewModel
public final class MoviesViewModel extends ViewModel {
    public final MediaRepository mediaRepository;
    public final StreamingTopListsRepository streamingTopListsRepository;
    public final MutableStateFlow _popularMovies;
    public final StateFlow popularMovies;
    public final MutableStateFlow _weeklyPopularMovies;
    public final StateFlow weeklyPopularMovies;

    @Inject
    public MoviesViewModel(MediaRepository repository, StreamingTopListsRepository streamingTopListsRepository) {
        super();
        this.mediaRepository = repository;
        this.streamingTopListsRepository = streamingTopListsRepository;
        // Both flows start from LoadingState(null, null), so collectors receive that value at
        // once, before any result.
        _popularMovies = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        // asStateFlow gives a read-only view that shows every value set on the mutable holder.
        popularMovies = FlowKt.asStateFlow(_popularMovies);
        _weeklyPopularMovies = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        weeklyPopularMovies = FlowKt.asStateFlow(_weeklyPopularMovies);
    }
}
