/*
 * Builds HomeViewModel for Dagger. get pulls one MediaRepository and one
 * ContinueWatchingRepository from their providers on each call and passes them to newInstance,
 * which calls the constructor. create and the constructor only store the providers, so no
 * repository is fetched until get runs.
 */
package com.braredor.tv.ui.home;

import com.braredor.tv.data.repository.ContinueWatchingRepository;
import com.braredor.tv.data.repository.MediaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeViewModel_Factory implements Factory {
  private final Provider<MediaRepository> repositoryProvider;

  private final Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider;

  public HomeViewModel_Factory(Provider<MediaRepository> repositoryProvider,
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.continueWatchingRepositoryProvider = continueWatchingRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Every call makes a new view model; keeping one per owner is left to the ViewModelStore.
    return newInstance(repositoryProvider.get(), continueWatchingRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<MediaRepository> repositoryProvider,
      Provider<ContinueWatchingRepository> continueWatchingRepositoryProvider) {
    return new HomeViewModel_Factory(repositoryProvider, continueWatchingRepositoryProvider);
  }

  public static HomeViewModel newInstance(MediaRepository repository,
      ContinueWatchingRepository continueWatchingRepository) {
    return new HomeViewModel(repository, continueWatchingRepository);
  }
}
