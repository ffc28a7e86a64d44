/*
 * Holds two state flows for the series screen and converts catalog items into TvShow objects. Each
 * flow starts as a LoadingState with both values null. Only a read-only StateFlow view of each is
 * exposed, so outside code can observe but not emit. mapToTvShows is static and keeps no state, so
 * it can be called without a ViewModel instance.
 */
package com.braredor.tv.ui.series;

import androidx.lifecycle.ViewModel;

import com.braredor.tv.data.model.JustWatchCatalogItem;
import com.braredor.tv.data.model.TvShow;
import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.StreamingTopListsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.core.LoadingState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * ViewModel for series screen
 */
@HiltViewModel
public final class SeriesViewModel extends ViewModel {
    
    public final MediaRepository mediaRepository;
    public final StreamingTopListsRepository streamingTopListsRepository;
    public final MutableStateFlow _popularShows;
    public final StateFlow popularShows;
    public final MutableStateFlow _trendingShows;
    public final StateFlow trendingShows;

    @Inject
    public SeriesViewModel(MediaRepository repository, StreamingTopListsRepository streamingTopListsRepository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(streamingTopListsRepository, "streamingTopListsRepository");
        this.mediaRepository = repository;
        this.streamingTopListsRepository = streamingTopListsRepository;
        // Both flows start from the same empty LoadingState, so a new collector receives an
        // initial value right away.
        this._popularShows = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.popularShows = FlowKt.asStateFlow(this._popularShows);
        this._trendingShows = StateFlowKt.MutableStateFlow(new LoadingState(null, null));
        this.trendingShows = FlowKt.asStateFlow(this._trendingShows);
        
    }

    /**
     * Keeps input order and drops every item that is not a "SHOW" or has no tmdbId. For example, a
     * "MOVIE" item is skipped, while a "SHOW" with tmdbId 1399 and a null title becomes a TvShow
     * whose first string is "Unknown Title" and whose second is "". An empty list gives an empty
     * list, and a non-JustWatchCatalogItem element throws ClassCastException.
     */
    public static final ArrayList mapToTvShows(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ArrayList list = new ArrayList();

        for (JustWatchCatalogItem item : (List<JustWatchCatalogItem>) items) {
            TvShow show = null;
            // areEqual accepts a null object type, which simply fails the match.
            if (Intrinsics.areEqual(item.getObjectType(), "SHOW") && item.getTmdbId() != null) {
                Integer tmdbId = item.getTmdbId();
                String safeString = item.getTitle();
                if (safeString == null) safeString = "Unknown Title";

                String posterPath = item.getPosterPath();
                String safeString2 = item.getReleaseDate();
                if (safeString2 == null) safeString2 = "";

                String safeString3 = item.getTitle();
                if (safeString3 == null) safeString3 = "";

                // The release date falls back to "" and posterPath is passed on even when null;
                // the other fields are fixed empty, null or zero values.
                show = new TvShow(tmdbId, safeString, safeString3, "", posterPath, null, safeString2, 0.0, 0, 0.0, CollectionsKt.emptyList(), "", CollectionsKt.emptyList());
            }

            if (show != null) {
                list.add(show);
            }
        }

        return list;
    }
}
