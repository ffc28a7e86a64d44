/*
 * Dagger factory for SearchViewModel; each get() takes a MediaRepository from the provider and
 * builds a new view model, so no instance is shared between calls.
 */
package com.braredor.tv.ui.search;

import com.braredor.tv.data.repository.MediaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchViewModel_Factory implements Factory {
  private final Provider<MediaRepository> repositoryProvider;

  public SearchViewModel_Factory(Provider<MediaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<MediaRepository> repositoryProvider) {
    return new SearchViewModel_Factory(repositoryProvider);
  }

  public static SearchViewModel newInstance(MediaRepository repository) {
    return new SearchViewModel(repository);
  }
}
