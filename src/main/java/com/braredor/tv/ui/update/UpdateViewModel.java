/*
 * Holds the download state for the update screen, starting at Idle, and exposes it read-only. Hilt
 * builds it with an injected repository.
 */
package com.braredor.tv.ui.update;

import androidx.lifecycle.ViewModel;

import com.braredor.tv.data.model.DownloadState;
import com.braredor.tv.data.repository.UpdateRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class UpdateViewModel extends ViewModel {
    public final UpdateRepository repository;
    public final MutableStateFlow<DownloadState> state;
    public final StateFlow<DownloadState> uiState;

    @Inject
    public UpdateViewModel(UpdateRepository updateRepository) {
        Intrinsics.checkNotNullParameter(updateRepository, "updateRepository");
        this.repository = updateRepository;
        // Every new view model begins at Idle until something writes to state.
        this.state = StateFlowKt.MutableStateFlow(DownloadState.Idle.INSTANCE);
        // Read-only view of the same flow, so collectors see updates but cannot write them.
        this.uiState = FlowKt.asStateFlow(this.state);
    }
}
