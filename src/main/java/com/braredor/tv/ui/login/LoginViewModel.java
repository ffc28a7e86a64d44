/*
 * Holds the login screen's state as a MutableStateFlow that starts at LoginState.Idle, plus the
 * injected AuthRepository. state and stateFlow refer to the same flow, so a write through either
 * is seen through both.
 */
package com.braredor.tv.ui.login;

import androidx.lifecycle.ViewModel;

import com.braredor.tv.data.repository.AuthRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.core.LoginState;

@HiltViewModel
public final class LoginViewModel extends ViewModel {

  public final AuthRepository authRepository;

  public final MutableStateFlow<LoginState> state;

  public final MutableStateFlow<LoginState> stateFlow;

  @Inject
    public LoginViewModel(AuthRepository authRepository) {
        this.authRepository = authRepository;
        this.state = StateFlowKt.MutableStateFlow(LoginState.Idle.INSTANCE);
        this.stateFlow = state;
    }
}
