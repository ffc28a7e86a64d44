/*
 * Builds SeriesViewModel instances for Dagger from two providers. get() asks each provider for a
 * value on every call and hands both to newInstance, so each call makes a new ViewModel; create
 * only stores the providers and builds nothing.
 */
package com.braredor.tv.ui.series;

import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.StreamingTopListsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SeriesViewModel_Factory implements Factory {
  private final Provider<MediaRepository> repositoryProvider;

  private final Provider<StreamingTopListsRepository> streamingTopListsRepositoryProvider;

  public SeriesViewModel_Factory(Provider<MediaRepository> repositoryProvider,
      Provider<StreamingTopListsRepository> streamingTopListsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.streamingTopListsRepositoryProvider = streamingTopListsRepositoryProvider;
  }

  @Override
  public SeriesViewModel get() {
    // The providers are read in constructor-parameter order: the media repository first, then the
    // top-lists repository.
    return newInstance(repositoryProvider.get(), streamingTopListsRepositoryProvider.get());
  }

  public static SeriesViewModel_Factory create(Provider<MediaRepository> repositoryProvider,
      Provider<StreamingTopListsRepository> streamingTopListsRepositoryProvider) {
    return new SeriesViewModel_Factory(repositoryProvider, streamingTopListsRepositoryProvider);
  }

  public static SeriesViewModel newInstance(MediaRepository repository,
      StreamingTopListsRepository streamingTopListsRepository) {
    return new SeriesViewModel(repository, streamingTopListsRepository);
  }
}
