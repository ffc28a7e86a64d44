/*
 * Holds the profile menu state as LiveData. loadProfiles first posts a LoadingState synchronously,
 * then launches a coroutine in viewModelScope to do the rest, and that scope cancels the coroutine
 * when the view model is cleared. _result, result and mutableResult all refer to one object.
 */
package com.braredor.tv.ui.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.braredor.tv.service.ProfileManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.LoadingState;
import app.core.InstallCoroutine;

@HiltViewModel
public final class ProfileMenuViewModel extends ViewModel {
    public final ProfileManager profileManager;
    public final MutableLiveData<Object> _result;
    public final LiveData result;
    // Same object as _result, under the name the profile actions write to.
    public final MutableLiveData<Object> mutableResult;
    // The current profile's id, read again with each load.
    public final MutableLiveData<String> activeProfileId = new MutableLiveData<>();

    @Inject
    public ProfileMenuViewModel(ProfileManager profileManager) {
        Intrinsics.checkNotNullParameter(profileManager, "profileManager");
        this.profileManager = profileManager;
        this._result = new MutableLiveData<>();
        // The same instance, exposed under the read-only LiveData type the fragment observes.
        this.result = this._result;
        this.mutableResult = this._result;
    }

    public final void loadProfiles() {
        // setValue has to run on the main thread, so loadProfiles must be called from it.
        this._result.setValue(new LoadingState(null, null));
        // Each call starts another coroutine at once; earlier launches are not cancelled here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallCoroutine(this, 6));
    }
}
