package com.braredor.tv.ui.settings;

import android.content.Context;

import com.braredor.tv.data.model.UpdateCheckResult;
import com.braredor.tv.data.repository.UpdateRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import app.core.BaseViewModel;
import app.core.ContentRowFlow;
import app.core.CoroutineBuildersKt;
import app.core.MutableState;

/**
 * Depends only on the repository and the application context, so the view model does not hold a
 * reference to any activity.
 */
@HiltViewModel
public final class SettingsViewModel extends BaseViewModel {
    public final UpdateRepository updateRepository;
    public final Context appContext;
    public final MutableState<UpdateCheckResult> updateState;
    
    public final ContentRowFlow<UpdateCheckResult> uiState;
    
    @Inject
    public SettingsViewModel(UpdateRepository updateRepository, @ApplicationContext Context context) {
        super();
        this.updateRepository = updateRepository;
        appContext = context;
        // The state starts at Idle before any update check has run.
        updateState = CoroutineBuildersKt.mutableStateFlow(UpdateCheckResult.Idle.INSTANCE);
        // uiState is built from updateState, so both share the same current value source.
        uiState = new ContentRowFlow<UpdateCheckResult>(updateState);
    }
}
