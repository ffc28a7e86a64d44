package com.braredor.tv.ui.movies;

import androidx.lifecycle.ViewModel;

import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.StreamingTopListsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.core.BF;
import app.core.WE;
import app.core.uz;

/**
 * Each public uz field wraps the underscore-prefixed holder listed just above it, so both names
 * refer to one state.
 */
@HiltViewModel
public final class MoviesViewModel extends ViewModel {
    public final MediaRepository mediaRepository;
    public final StreamingTopListsRepository streamingTopListsRepository;
    public final BF _popularMovies;
    public final uz popularMovies;
    public final BF _weeklyPopularMovies;
    public final uz weeklyPopularMovies;

    @Inject
    public MoviesViewModel(MediaRepository repository, StreamingTopListsRepository streamingTopListsRepository) {
        super();
        this.mediaRepository = repository;
        this.streamingTopListsRepository = streamingTopListsRepository;
        // created but never stored
        WE.k(null, null);
        // Both holders start from the same null arguments.
        _popularMovies = WE.k(null, null);
        popularMovies = new uz(_popularMovies);
        _weeklyPopularMovies = WE.k(null, null);
        weeklyPopularMovies = new uz(_weeklyPopularMovies);
    }
}
