/*
 * Builds StreamingTopListsRepository objects from four providers: three API services and a String
 * API key. The constructor and create only keep the providers; get() reads each once, in
 * declaration order, and newInstance forwards the four values to the repository constructor in
 * that same order. Adding or reordering a dependency therefore means changing the fields, both
 * constructors, create and newInstance together.
 */
package com.braredor.tv.data.repository;

import com.braredor.tv.data.api.JustWatchApiService;
import com.braredor.tv.data.api.TmdbFindApiService;
import com.braredor.tv.data.api.VixSrcApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StreamingTopListsRepository_Factory implements Factory<StreamingTopListsRepository> {
  private final Provider<JustWatchApiService> justWatchApiServiceProvider;

  private final Provider<TmdbFindApiService> tmdbFindApiServiceProvider;

  private final Provider<VixSrcApiService> vixSrcApiServiceProvider;

  // Among the providers shown in this code, NetworkModule.provideApiKey is the only one that
  // returns a String.
  private final Provider<String> apiKeyProvider;

  public StreamingTopListsRepository_Factory(
      Provider<JustWatchApiService> justWatchApiServiceProvider,
      Provider<TmdbFindApiService> tmdbFindApiServiceProvider,
      Provider<VixSrcApiService> vixSrcApiServiceProvider, Provider<String> apiKeyProvider) {
    this.justWatchApiServiceProvider = justWatchApiServiceProvider;
    this.tmdbFindApiServiceProvider = tmdbFindApiServiceProvider;
    this.vixSrcApiServiceProvider = vixSrcApiServiceProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public StreamingTopListsRepository get() {
    // Java evaluates these four get() calls left to right, so the three services are resolved
    // before the key; if any provider throws, the later ones are never called.
    return newInstance(justWatchApiServiceProvider.get(), tmdbFindApiServiceProvider.get(), vixSrcApiServiceProvider.get(), apiKeyProvider.get());
  }

  public static StreamingTopListsRepository_Factory create(
      Provider<JustWatchApiService> justWatchApiServiceProvider,
      Provider<TmdbFindApiService> tmdbFindApiServiceProvider,
      Provider<VixSrcApiService> vixSrcApiServiceProvider, Provider<String> apiKeyProvider) {
    return new StreamingTopListsRepository_Factory(justWatchApiServiceProvider, tmdbFindApiServiceProvider, vixSrcApiServiceProvider, apiKeyProvider);
  }

  public static StreamingTopListsRepository newInstance(JustWatchApiService justWatchApiService,
      TmdbFindApiService tmdbFindApiService, VixSrcApiService vixSrcApiService, String apiKey) {
    return new StreamingTopListsRepository(justWatchApiService, tmdbFindApiService, vixSrcApiService, apiKey);
  }
}
