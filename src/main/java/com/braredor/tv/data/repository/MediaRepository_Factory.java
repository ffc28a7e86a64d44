/*
 * Builds MediaRepository objects from three providers: the API service, a String API key and an
 * Android Context. create and the constructor only store the providers; get() reads all three and
 * passes them to newInstance, which calls the repository constructor.
 */
package com.braredor.tv.data.repository;

import android.content.Context;

import com.braredor.tv.data.api.TmdbApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MediaRepository_Factory implements Factory<MediaRepository> {
  private final Provider<TmdbApiService> apiServiceProvider;

  private final Provider<String> apiKeyProvider;

  private final Provider<Context> contextProvider;

  public MediaRepository_Factory(Provider<TmdbApiService> apiServiceProvider,
      Provider<String> apiKeyProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepository get() {
    return newInstance(apiServiceProvider.get(), apiKeyProvider.get(), contextProvider.get());
  }

  public static MediaRepository_Factory create(Provider<TmdbApiService> apiServiceProvider,
      Provider<String> apiKeyProvider, Provider<Context> contextProvider) {
    return new MediaRepository_Factory(apiServiceProvider, apiKeyProvider, contextProvider);
  }

  // Same constructor call, with the same argument order of service, key and context, as
  // NetworkModule.provideMediaRepository, which builds the repository without this factory.
  public static MediaRepository newInstance(TmdbApiService apiService, String apiKey,
      Context context) {
    return new MediaRepository(apiService, apiKey, context);
  }
}
