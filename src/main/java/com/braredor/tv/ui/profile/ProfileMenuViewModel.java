package com.braredor.tv.ui.profile;

import com.braredor.tv.service.ProfileManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.core.Intrinsics;
import app.core.LiveData;
import app.core.LoadingState;
import app.core.ViewModel;
import app.core.CoroutineBuildersKt;
import app.core.InstallCoroutine;
import app.core.CollectionsKt;

/**
 * Holds the profile list state for ProfileMenuFragment. result is the same object as _result,
 * exposed for observers.
 */
@HiltViewModel
public final class ProfileMenuViewModel extends ViewModel {
    public final ProfileManager profileManager;
    public final LiveData _result;
    public final LiveData result;

    @Inject
    public ProfileMenuViewModel(ProfileManager profileManager) {
        Intrinsics.checkNotNullParameter(profileManager, "profileManager");
        this.profileManager = profileManager;
        this._result = new LiveData();
        this.result = this._result;
    }

    public final void loadProfiles() {
        // The loading state is set before the coroutine is launched, so it is always the first
        // value of each load.
        this._result.setValue(LoadingState.INSTANCE);
        CoroutineBuildersKt.launch(CollectionsKt.getViewModelScope(this), null, new InstallCoroutine(this, null, 6), 3);
    }
}
