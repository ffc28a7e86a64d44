/*
 * Dagger factory for MoviesViewModel. get() asks each provider for a repository and passes both to
 * the constructor through newInstance.
 */
package com.braredor.tv.ui.movies;

import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.StreamingTopListsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviesViewModel_Factory implements Factory<MoviesViewModel> {
  private final Provider<MediaRepository> repositoryProvider;

  private final Provider<StreamingTopListsRepository> streamingTopListsRepositoryProvider;

  public MoviesViewModel_Factory(Provider<MediaRepository> repositoryProvider,
      Provider<StreamingTopListsRepository> streamingTopListsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.streamingTopListsRepositoryProvider = streamingTopListsRepositoryProvider;
  }

  @Override
  public MoviesViewModel get() {
    // The providers are queried on every call, so each get() builds a new view model. Whether the
    // repositories are shared depends on their own bindings.
    return newInstance(repositoryProvider.get(), streamingTopListsRepositoryProvider.get());
  }

  public static MoviesViewModel_Factory create(Provider<MediaRepository> repositoryProvider,
      Provider<StreamingTopListsRepository> streamingTopListsRepositoryProvider) {
    return new MoviesViewModel_Factory(repositoryProvider, streamingTopListsRepositoryProvider);
  }

  /**
   * Builds the view model directly from the given repositories, without going through providers.
   */
  public static MoviesViewModel newInstance(MediaRepository repository,
      StreamingTopListsRepository streamingTopListsRepository) {
    return new MoviesViewModel(repository, streamingTopListsRepository);
  }
}
