/*
 * Dagger factory that builds GenreSelectionViewModel from a MediaRepository provider.
 */
package com.braredor.tv.ui.categories;

import com.braredor.tv.data.repository.MediaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GenreSelectionViewModel_Factory implements Factory {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public GenreSelectionViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  /**
   * Each call asks the provider for a repository and returns a new ViewModel; nothing is cached
   * here.
   */
  @Override
  public GenreSelectionViewModel get() {
    return newInstance(mediaRepositoryProvider.get());
  }

  /**
   * create wraps a provider in a new factory, while newInstance builds a ViewModel straight from a
   * repository.
   */
  public static GenreSelectionViewModel_Factory create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new GenreSelectionViewModel_Factory(mediaRepositoryProvider);
  }

  public static GenreSelectionViewModel newInstance(MediaRepository mediaRepository) {
    return new GenreSelectionViewModel(mediaRepository);
  }
}
