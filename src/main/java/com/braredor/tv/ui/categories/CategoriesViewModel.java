/*
 * Keeps the state of the categories screen for two content types, movies and TV shows. Per type it
 * holds a request state, a genre list state, the chosen genre, an item list, a page number and a
 * hasMore flag, plus the active type. Each state is a MutableStateFlow paired with a read-only
 * StateFlow view of it: writers use the mutable flow, readers the view. loadMovies and loadTvShows
 * reset a request flow to loading and launch a CategoryLoadContinuation in viewModelScope.
 */
package com.braredor.tv.ui.categories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import core.ContentType;
import app.core.CategoryLoadContinuation;
import app.core.LoadingState;

@HiltViewModel
public final class CategoriesViewModel extends ViewModel {
    public boolean moviesHasMore;
    public final MutableStateFlow<Object> moviesRequestFlow;
    /**
     * Same value as moviesRequestFlow, but code holding only this view cannot set it.
     */
    public final StateFlow<Object> moviesState;
    public int moviesPage;
    public final ArrayList movieItems;
    public final MutableStateFlow<Object> movieGenreFlow;
    public final StateFlow<Object> movieGenreState;
    public final MediaRepository repository;
    public final MutableStateFlow<Object> movieGenreListFlow;
    public final StateFlow<Object> movieGenreListState;
    public final MutableStateFlow<Object> tvShowsRequestFlow;
    public final StateFlow<Object> tvShowsState;
    public boolean tvShowsHasMore;
    public int tvShowsPage;
    public final ArrayList tvShowItems;
    public final MutableStateFlow<Object> tvGenreFlow;
    public final StateFlow<Object> tvGenreState;
    /**
     * Written directly by CategoriesFragment.setContentType; contentTypeState is the view its
     * label code reads.
     */
    public final MutableStateFlow<Object> contentTypeFlow;
    public final StateFlow<Object> contentTypeState;
    public final MutableStateFlow<Object> tvGenreListFlow;
    public final StateFlow<Object> tvGenreListState;

    @Inject
    public CategoriesViewModel(MediaRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");

        this.repository = repository;
        // Request and genre-list flows start from LoadingState(null, null). Genres
        // start null, which the fragment shows as the all-categories label. The content type
        // starts as MOVIES.
        this.moviesRequestFlow = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.moviesState = FlowKt.asStateFlow(moviesRequestFlow);
        this.tvShowsRequestFlow = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.tvShowsState = FlowKt.asStateFlow(tvShowsRequestFlow);
        this.movieGenreFlow = StateFlowKt.MutableStateFlow(null);
        this.movieGenreState = FlowKt.asStateFlow(movieGenreFlow);
        this.tvGenreFlow = StateFlowKt.MutableStateFlow(null);
        this.tvGenreState = FlowKt.asStateFlow(tvGenreFlow);
        this.contentTypeFlow = StateFlowKt.MutableStateFlow(ContentType.MOVIES);
        this.contentTypeState = FlowKt.asStateFlow(contentTypeFlow);
        this.movieGenreListFlow = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.movieGenreListState = FlowKt.asStateFlow(movieGenreListFlow);
        this.tvGenreListFlow = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.tvGenreListState = FlowKt.asStateFlow(tvGenreListFlow);
        this.movieItems = new ArrayList<>();
        this.tvShowItems = new ArrayList<>();
        // Paging starts at page 1, not 0, with more pages assumed available for both types and
        // both item lists empty.
        this.moviesPage = 1;
        this.tvShowsPage = 1;
        this.moviesHasMore = true;
        this.tvShowsHasMore = true;
    }

    public final void loadMovies() {
        // Reset first, so observers see the loading state before the launched coroutine can write
        // anything newer.
        moviesRequestFlow.setValue(new LoadingState(null, null));
		// Runs in viewModelScope, so it survives view recreation and is cancelled when the view
		// model is cleared; each call starts its own coroutine.
		BuildersKt.launch(ViewModelKt.getViewModelScope(this),
			EmptyCoroutineContext.INSTANCE,
			CoroutineStart.DEFAULT,
			new CategoryLoadContinuation(this, 1));
	}

	public final void loadTvShows() {
		// Same pattern as loadMovies, using the TV request flow and continuation index 3.
		tvShowsRequestFlow.setValue(new LoadingState(null, null));
		BuildersKt.launch(ViewModelKt.getViewModelScope(this),
			EmptyCoroutineContext.INSTANCE,
			CoroutineStart.DEFAULT,
			new CategoryLoadContinuation(this, 3));
	}
}
