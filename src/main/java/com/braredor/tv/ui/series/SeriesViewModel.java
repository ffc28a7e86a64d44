package com.braredor.tv.ui.series;

import com.braredor.tv.data.model.JustWatchCatalogItem;
import com.braredor.tv.data.model.TvShow;
import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.StreamingTopListsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.core.EmptyList;
import app.core.Intrinsics;
import app.core.MutableState;
import app.core.ReadOnlyStateFlow;
import app.core.ResultFailure;
import app.core.ViewModel;

/**
 * ViewModel for series screen
 */
@HiltViewModel
public final class SeriesViewModel extends ViewModel {
    
    public final MediaRepository mediaRepository;
    public final StreamingTopListsRepository streamingTopListsRepository;
    /**
     * Only this view model writes the mutable states. Observers get the read-only wrappers below.
     */
    public final MutableState _popularShows;
    public final ReadOnlyStateFlow popularShows;
    public final MutableState _trendingShows;
    public final ReadOnlyStateFlow trendingShows;

    @Inject
    public SeriesViewModel(MediaRepository repository, StreamingTopListsRepository streamingTopListsRepository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(streamingTopListsRepository, "streamingTopListsRepository");
        this.mediaRepository = repository;
        this.streamingTopListsRepository = streamingTopListsRepository;
        ResultFailure.newMutableState(null, null);
        this._popularShows = ResultFailure.newMutableState(null, null);
        // Wraps the same state, so writes to _popularShows are visible here without copying.
        this.popularShows = new ReadOnlyStateFlow(this._popularShows);
        this._trendingShows = ResultFailure.newMutableState(null, null);
        this.trendingShows = new ReadOnlyStateFlow(this._trendingShows);
        
    }

    /**
     * Keeps only items whose object type is "SHOW" and that have a non-null tmdbId, in input
     * order. Empty input gives an empty list. Example: a movie, a show without an id and a show
     * with an id give a list of one.
     */
    public static final ArrayList mapToTvShows(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ArrayList list = new ArrayList();

        for (JustWatchCatalogItem item : (List<JustWatchCatalogItem>) items) {
            TvShow show = null;
            if (Intrinsics.areEqual(item.getObjectType(), "SHOW") && item.getTmdbId() != null) {
                Integer tmdbId = item.getTmdbId();
                String safeString = item.getTitle();
                // A null title becomes "Unknown Title" for this field but "" for the second title
                // field below.
                if (safeString == null) safeString = "Unknown Title";

                String posterPath = item.getPosterPath();
                String safeString2 = item.getReleaseDate();
                if (safeString2 == null) safeString2 = "";

                String safeString3 = item.getTitle();
                if (safeString3 == null) safeString3 = "";

                // The rating, count and list fields are set to zero or empty because the catalog
                // item supplies none of them.
                show = new TvShow(tmdbId, safeString, safeString3, "", posterPath, null, safeString2, 0.0, 0, 0.0, EmptyList.INSTANCE, "", EmptyList.INSTANCE);
            }

            if (show != null) {
                list.add(show);
            }
        }

        return list;
    }
}
