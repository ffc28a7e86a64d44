/*
 * Builds SettingsViewModel instances. Each get() call pulls a repository and a context from its
 * two providers and constructs a new view model, without caching.
 */
package com.braredor.tv.ui.settings;

import android.content.Context;

import com.braredor.tv.data.repository.UpdateRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<UpdateRepository> updateRepositoryProvider,
      Provider<Context> contextProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Values are passed in constructor order: repository first, context second.
    return newInstance(updateRepositoryProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider, Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(updateRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers construct the view model directly from ready values, bypassing the providers.
   */
  public static SettingsViewModel newInstance(UpdateRepository updateRepository, Context context) {
    return new SettingsViewModel(updateRepository, context);
  }
}
