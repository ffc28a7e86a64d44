package com.braredor.tv.ui.update;

import com.braredor.tv.data.model.DownloadState;
import com.braredor.tv.data.repository.UpdateRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.core.BaseViewModel;
import app.core.CoroutineHelpers;
import app.core.NullChecks;
import app.core.StateFlowSource;
import app.core.StateFlowView;

/**
 * Holds the download state, starting at Idle. uiState is a read view over the same state, so every
 * update to state shows through it.
 */
@HiltViewModel
public final class UpdateViewModel extends BaseViewModel {
    public final UpdateRepository repository;
    public final StateFlowSource state;
    public final StateFlowView uiState;

    @Inject
    public UpdateViewModel(UpdateRepository updateRepository) {
        NullChecks.checkParameter(updateRepository, "updateRepository");
        this.repository = updateRepository;
        this.state = CoroutineHelpers.mutableStateFlow(DownloadState.Idle.INSTANCE);
        this.uiState = new StateFlowView(this.state);
    }
}
