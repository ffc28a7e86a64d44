package com.braredor.tv.ui.favorites;

import com.braredor.tv.data.repository.FavoritesRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.core.MutableFlowState;
import app.core.EmptyCoroutineContext;
import app.core.Intrinsics;
import app.core.CollectionState;
import app.core.LazyCoroutine;
import app.core.CoroutineScope;
import app.core.FlowCombiner;
import app.core.SharingDefault;
import app.core.DispatchersHolder;
import app.core.MultiCaseSuspendLambda;
import app.core.UnconfinedDispatcher;
import app.core.ViewModel;
import app.core.DefaultFilter;
import app.core.BaseCoroutine;
import app.core.FlowMapper;
import app.core.ActivityPlayerBinding;
import app.core.ResultMapper;
import app.core.CoroutineContextHolder;
import app.core.CoroutineJob;
import app.core.ActiveCoroutine;
import app.core.CoroutineBuildersKt;
import app.core.ReadOnlyStateFlow;
import app.core.WhileSubscribedSharing;
import app.core.FavoritesFlow;
import app.core.KtxHelpers;
import app.core.CoroutineStartMode;

/**
 * Combines the repository's favorites with the current filter key and shares the result as a state
 * flow in viewModelScope.
 */
@HiltViewModel
public final class FavoritesViewModel extends ViewModel {

    public final ReadOnlyStateFlow favoritesState;
    /**
     * Starts as "all". It is one input of the combined flow built in the constructor.
     */
    public final MutableFlowState filterKey = CoroutineBuildersKt.mutableStateFlow("all");

    @Inject
    public FavoritesViewModel(FavoritesRepository favoritesRepository) {
        super();
        Intrinsics.i(favoritesRepository, "favoritesRepository");
        ReadOnlyStateFlow filterFlow = new ReadOnlyStateFlow(filterKey);
        FavoritesFlow allFavorites = favoritesRepository.getAllFavorites();
        FlowMapper combined = new FlowMapper(3, null);
        FlowCombiner favoritesFlow = new FlowCombiner(allFavorites, filterFlow, combined, 12, false);
        ResultMapper mapped = new ResultMapper(3, null);
        ActivityPlayerBinding finalFlow = new ActivityPlayerBinding(favoritesFlow, 21, mapped);
        CoroutineScope scope = KtxHelpers.viewModelScope(this);
        WhileSubscribedSharing started = new WhileSubscribedSharing();
        DispatchersHolder.INSTANCE.getClass();
        SharingDefault sharingDefault = SharingDefault.INSTANCE;
        CoroutineContextHolder overflow = CoroutineContextHolder.SUSPEND;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.b;
        CollectionState sharingConfig = new CollectionState(finalFlow, 12, emptyContext);
        // Collectors see this default value until the upstream first emits.
        MutableFlowState state = CoroutineBuildersKt.mutableStateFlow(DefaultFilter.INSTANCE);
        CoroutineJob sharingContext = (CoroutineJob) sharingConfig.context;
        FavoritesFlow upstream = (FavoritesFlow) sharingConfig.upstream;
        // Eager sharing starts dispatched, any other policy starts undispatched
        CoroutineStartMode startMode;
        if (started.equals(UnconfinedDispatcher.INSTANCE)) {
            startMode = CoroutineStartMode.DEFAULT;
        } else {
            startMode = CoroutineStartMode.UNDISPATCHED;
        }
        // The sharing block collects the upstream into state under the chosen start policy.
        MultiCaseSuspendLambda sharingBlock = new MultiCaseSuspendLambda(started, upstream, state, null, 2);
        CoroutineJob coroutineContext = Intrinsics.F(scope, sharingContext);
        BaseCoroutine coroutine;
        if (startMode == CoroutineStartMode.LAZY) {
            coroutine = new LazyCoroutine(coroutineContext, sharingBlock);
        } else {
            coroutine = new ActiveCoroutine(coroutineContext, true);
        }
        // Sharing is launched from the constructor, so it is already running before the UI
        // subscribes.
        coroutine.start(startMode, coroutine, sharingBlock);
        // Only a read-only wrapper is exposed, so callers cannot write the state.
        this.favoritesState = new ReadOnlyStateFlow(state);
    }

}
