/*
 * Dagger factory for FavoritesViewModel. Each get call reads a repository from the provider and
 * builds a new view model with it. The static create and newInstance methods do the same job
 * without an existing factory instance.
 */
package com.braredor.tv.ui.favorites;

import com.braredor.tv.data.repository.FavoritesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public FavoritesViewModel_Factory(Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // The provider is queried on every call; whether it returns the same repository each time
    // depends on how the repository is scoped.
    return newInstance(favoritesRepositoryProvider.get());
  }

  public static FavoritesViewModel_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    return new FavoritesViewModel_Factory(favoritesRepositoryProvider);
  }

  public static FavoritesViewModel newInstance(FavoritesRepository favoritesRepository) {
    return new FavoritesViewModel(favoritesRepository);
  }
}
