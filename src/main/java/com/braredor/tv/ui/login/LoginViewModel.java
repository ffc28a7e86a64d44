package com.braredor.tv.ui.login;

import com.braredor.tv.data.repository.AuthRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import app.core.CoroutineBuildersKt;
import app.core.LoginState;
import app.core.MutableState;
import app.core.ViewModel;

@HiltViewModel
public final class LoginViewModel extends ViewModel {

  public final AuthRepository authRepository;

  public final MutableState state;

  public final MutableState stateFlow;

  @Inject
    public LoginViewModel(AuthRepository authRepository) {
        this.authRepository = authRepository;
        // Starts as Idle. stateFlow is the same object as state, so a write through either is seen
        // through both.
        this.state = CoroutineBuildersKt.mutableStateOf(LoginState.Idle);
        this.stateFlow = state;
    }
}
