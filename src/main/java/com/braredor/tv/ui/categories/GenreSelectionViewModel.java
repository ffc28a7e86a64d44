package com.braredor.tv.ui.categories;

import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import core.AndroidxExtensions;
import core.BaseViewModel;
import app.core.CoroutineBuildersKt;
import core.GenreLoadingLambda;
import app.core.MutableState;
import app.core.ReadOnlyStateFlow;
import app.core.ResultFailure;
import core.SuccessState;

/**
 * ViewModel for genre selection
 */
@HiltViewModel
public final class GenreSelectionViewModel extends BaseViewModel {

    public final MediaRepository mediaRepository;

    public final MutableState genresState;
    /**
     * The sheet reads only these read-only views; only this view model writes the mutable states.
     */
    public final ReadOnlyStateFlow genresFlow;

    /**
     * Movie and TV genres keep separate states, so switching type never overwrites the other list.
     */
    public final MutableState tvGenresState;
    public final ReadOnlyStateFlow tvGenresFlow;

    @Inject
    public GenreSelectionViewModel(MediaRepository mediaRepository) {
        super();
        this.mediaRepository = mediaRepository;

        this.genresState = ResultFailure.stateOf(null, null);
        this.genresFlow = new ReadOnlyStateFlow(genresState);

        this.tvGenresState = ResultFailure.stateOf(null, null);
        this.tvGenresFlow = new ReadOnlyStateFlow(tvGenresState);
    }

    public final void loadMovieGenres() {
        // Only a SuccessState blocks a new request. Null, loading or error values all launch
        // another load, so an error retries on the next call.
        if (!(genresState.getValue() instanceof SuccessState)) {
            CoroutineBuildersKt.launch(AndroidxExtensions.getViewModelScope(this), null, new GenreLoadingLambda(this, null, 0), 3);
        }
    }

    public final void loadTvGenres() {
        if (!(tvGenresState.getValue() instanceof SuccessState)) {
            // Index 1 selects the TV variant of the loading block; index 0 selects movies.
            CoroutineBuildersKt.launch(AndroidxExtensions.getViewModelScope(this), null, new GenreLoadingLambda(this, null, 1), 3);
        }
    }
}
