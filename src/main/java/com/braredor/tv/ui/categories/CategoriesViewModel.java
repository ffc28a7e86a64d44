package com.braredor.tv.ui.categories;

import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import core.ContentType;
import app.core.CategoryLoadContinuation;
import app.core.CoroutineBuildersKt;
import app.core.CollectionsKt;
import app.core.Intrinsics;
import core.LoadingState;
import app.core.MutableState;
import app.core.ReadOnlyStateFlow;
import app.core.ResultFailure;
import app.core.ViewModel;

/**
 * Paging state is kept per content type. Pages start at 1 and hasMore starts true, so the first
 * load for each type asks for page 1.
 */
@HiltViewModel
public final class CategoriesViewModel extends ViewModel {
    public boolean moviesHasMore;
    public final MutableState moviesRequestFlow;
    public final ReadOnlyStateFlow moviesState;
    public int moviesPage;
    public final ArrayList movieItems;
    public final MutableState movieGenreFlow;
    public final ReadOnlyStateFlow movieGenreState;
    public final MediaRepository repository;
    public final MutableState searchQueryFlow;
    public final ReadOnlyStateFlow searchQueryState;
    public final MutableState tvShowsRequestFlow;
    public final ReadOnlyStateFlow tvShowsState;
    public boolean tvShowsHasMore;
    public int tvShowsPage;
    public final ArrayList tvShowItems;
    public final MutableState tvGenreFlow;
    public final ReadOnlyStateFlow tvGenreState;
    public final MutableState contentTypeFlow;
    public final ReadOnlyStateFlow contentTypeState;
    public final MutableState favoritesFlow;
    public final ReadOnlyStateFlow favoritesState;

    @Inject
    public CategoriesViewModel(MediaRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");

        this.repository = repository;
        // Request, search and favorites flows start from ResultFailure.create(null, null). Genres
        // start null, which the fragment shows as the all-categories label. The content type
        // starts as MOVIES.
        this.moviesRequestFlow = ResultFailure.create(null, null);
        this.moviesState = new ReadOnlyStateFlow(moviesRequestFlow);
        this.tvShowsRequestFlow = ResultFailure.create(null, null);
        this.tvShowsState = new ReadOnlyStateFlow(tvShowsRequestFlow);
        this.movieGenreFlow = CoroutineBuildersKt.stateOf(null);
        this.movieGenreState = new ReadOnlyStateFlow(movieGenreFlow);
        this.tvGenreFlow = CoroutineBuildersKt.stateOf(null);
        this.tvGenreState = new ReadOnlyStateFlow(tvGenreFlow);
        this.contentTypeFlow = CoroutineBuildersKt.stateOf(ContentType.MOVIES);
        this.contentTypeState = new ReadOnlyStateFlow(contentTypeFlow);
        this.searchQueryFlow = ResultFailure.create(null, null);
        this.searchQueryState = new ReadOnlyStateFlow(searchQueryFlow);
        this.favoritesFlow = ResultFailure.create(null, null);
        this.favoritesState = new ReadOnlyStateFlow(favoritesFlow);
        // Movie and TV items are kept in separate lists, so switching tabs never mixes the two.
        this.movieItems = new ArrayList<>();
        this.tvShowItems = new ArrayList<>();
        this.moviesPage = 1;
        this.tvShowsPage = 1;
        this.moviesHasMore = true;
        this.tvShowsHasMore = true;
    }

    /**
     * Loading is published before the launch, so observers see it even if the request ends
     * quickly. The work itself is CategoryLoadContinuation index 1.
     */
    public final void loadMovies() {
        moviesRequestFlow.setValue(new LoadingState(null, null));
		CoroutineBuildersKt.launch(CollectionsKt.viewModelScope(this),
			null,
			new CategoryLoadContinuation(this, null, 1),
			3);
	}

	/**
	 * Same pattern for TV shows with index 3. The fragment launches indexes 0 and 2 itself.
	 */
	public final void loadTvShows() {
		tvShowsRequestFlow.setValue(new LoadingState(null, null));
		CoroutineBuildersKt.launch(CollectionsKt.viewModelScope(this),
			null,
			new CategoryLoadContinuation(this, null, 3),
			3);
	}
}
