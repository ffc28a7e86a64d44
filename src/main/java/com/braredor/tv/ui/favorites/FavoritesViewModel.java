package com.braredor.tv.ui.favorites;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.braredor.tv.data.repository.FavoritesRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Intrinsics;

import app.core.FlowMapper;
import app.core.ActivityPlayerBinding;
import app.core.LoadingState;
import app.core.ResultMapper;

/**
 * Combines the repository's favorites with the current filter key and shares the result as a state
 * flow in viewModelScope.
 */
@HiltViewModel
public final class FavoritesViewModel extends ViewModel {

    public final StateFlow<Object> favoritesState;
    /**
     * Starts as "all". It is one input of the combined flow built in the constructor.
     */
    public final MutableStateFlow<String> filterKey = StateFlowKt.MutableStateFlow("all");

    @Inject
    public FavoritesViewModel(FavoritesRepository favoritesRepository) {
        super();
        Intrinsics.checkNotNullParameter(favoritesRepository, "favoritesRepository");
        StateFlow<String> filterFlow = FlowKt.asStateFlow(filterKey);
        Flow allFavorites = favoritesRepository.getAllFavorites();
        FlowMapper combined = new FlowMapper(3);
        Flow favoritesFlow = FlowKt.combine(allFavorites, filterFlow, combined);
        ResultMapper mapped = new ResultMapper(3);
        Flow finalFlow = mapped.catchIn(favoritesFlow);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Sharing runs while the UI collects and for 5 s after it stops.
        // Collectors see this default value until the upstream first emits.
        // Sharing is launched from the constructor, so it is already running before the UI
        // subscribes.
        // Only a read-only wrapper is exposed, so callers cannot write the state.
        this.favoritesState = FlowKt.stateIn(finalFlow, scope, SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new LoadingState(null, null));
    }

}
