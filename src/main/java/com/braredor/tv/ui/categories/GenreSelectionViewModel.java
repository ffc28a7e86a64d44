/*
 * Holds two separate genre states, one for movies and one for TV, each exposed read-only as a
 * StateFlow that starts in LoadingState. Each load method launches a coroutine in viewModelScope
 * unless its state already holds a SuccessState. Once a success is stored, further calls do
 * nothing, and the coroutines are cancelled when the ViewModel is cleared.
 */
package com.braredor.tv.ui.categories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import core.GenreLoadingLambda;
import app.core.LoadingState;
import app.core.SuccessState;

/**
 * ViewModel for genre selection
 */
@HiltViewModel
public final class GenreSelectionViewModel extends ViewModel {

    public final MediaRepository mediaRepository;

    /**
     * Writable movie state; genres wraps it read-only for observers.
     */
    public final MutableStateFlow<Object> genresState;
    public final StateFlow<Object> genres;

    /**
     * Writable TV state, independent of the movie state; tvGenresFlow is its read-only view.
     */
    public final MutableStateFlow<Object> tvGenresState;
    public final StateFlow<Object> tvGenresFlow;

    @Inject
    public GenreSelectionViewModel(MediaRepository mediaRepository) {
        super();
        this.mediaRepository = mediaRepository;

        this.genresState = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.genres = FlowKt.asStateFlow(genresState);

        this.tvGenresState = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.tvGenresFlow = FlowKt.asStateFlow(tvGenresState);
    }

    public final void loadMovieGenres() {
        // Only a stored SuccessState skips the launch; LoadingState and ErrorState both start a
        // new coroutine.
        if (!(genresState.getValue() instanceof SuccessState)) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenreLoadingLambda(this, 0));
        }
    }

    public final void loadTvGenres() {
        if (!(tvGenresState.getValue() instanceof SuccessState)) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenreLoadingLambda(this, 1));
        }
    }
}
