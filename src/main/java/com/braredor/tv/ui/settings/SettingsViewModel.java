/*
 * Holds the settings screen's update repository, the application context and the update-check
 * state. The state starts as UpdateCheckResult.Idle in updateState, and uiState exposes the same
 * flow read-only.
 */
package com.braredor.tv.ui.settings;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.braredor.tv.data.model.UpdateCheckResult;
import com.braredor.tv.data.repository.UpdateRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class SettingsViewModel extends ViewModel {
    public final UpdateRepository updateRepository;
    /**
     * This is the application context and not an activity, so a view model that outlives
     * activities does not keep one alive.
     */
    public final Context appContext;
    public final MutableStateFlow<UpdateCheckResult> updateState;
    
    public final StateFlow<UpdateCheckResult> uiState;
    
    @Inject
    public SettingsViewModel(UpdateRepository updateRepository, @ApplicationContext Context context) {
        super();
        this.updateRepository = updateRepository;
        appContext = context;
        updateState = StateFlowKt.MutableStateFlow(UpdateCheckResult.Idle.INSTANCE);
        // asStateFlow wraps updateState instead of copying it, so every value set there is visible
        // to uiState collectors.
        uiState = FlowKt.asStateFlow(updateState);
    }
}
