/*
 * Builds LoginViewModel instances for Dagger from a Provider of AuthRepository. get asks the
 * provider for a repository on every call and passes it to the constructor, so each call yields a
 * new view model.
 */
package com.braredor.tv.ui.login;

import com.braredor.tv.data.repository.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginViewModel_Factory(authRepositoryProvider);
  }

  public static LoginViewModel newInstance(AuthRepository authRepository) {
    return new LoginViewModel(authRepository);
  }
}
