/*
 * Keeps search results in a state flow that starts as an empty SuccessState and is exposed
 * read-only as uiState. search() resets that state for blank queries and otherwise hands the query
 * to a coroutine in the view model's scope.
 */
package com.braredor.tv.ui.search;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.InstallCoroutine;
import app.core.SuccessState;

@HiltViewModel
public final class SearchViewModel extends ViewModel {
    public final MediaRepository repository;
    /**
     * Only this class can write it; observers get the read-only uiState.
     */
    public final MutableStateFlow<Object> searchState;
    public final StateFlow<Object> uiState;

    @Inject
    public SearchViewModel(MediaRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        // This initial value is also what search() restores for blank queries.
        this.searchState = StateFlowKt.MutableStateFlow(new SuccessState(CollectionsKt.emptyList(), null));
        // A read-only view over the same flow, so it always shows searchState's current value.
        this.uiState = FlowKt.asStateFlow(this.searchState);
    }

    public final void search(String query) {
        // When the query is blank, state resets directly and no coroutine starts.
        if (StringsKt.isBlank(query)) {
            // A query such as three spaces counts as blank, so it clears results just like an
            // empty string.
            SuccessState newValue = new SuccessState(CollectionsKt.emptyList(), null);
            this.searchState.setValue(newValue);
            return;
        }
        // All other queries launch work in the view model's scope.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new InstallCoroutine(this, query, 9));
    }
}
