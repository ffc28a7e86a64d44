/*
 * Builds UpdateRepository objects from an update API service, an OkHttpClient and an Android
 * Context, each held as a provider. create or the constructor stores the providers, get() resolves
 * them, and newInstance passes the three values straight to the repository constructor.
 */
package com.braredor.tv.data.repository;

import android.content.Context;

import com.braredor.tv.data.api.UpdateApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UpdateRepository_Factory implements Factory<UpdateRepository> {
  private final Provider<UpdateApiService> updateApiServiceProvider;

  // Only the unqualified OkHttpClient binding fits here, and NetworkModule.provideOkHttpClient
  // supplies it.
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Context> contextProvider;

  public UpdateRepository_Factory(Provider<UpdateApiService> updateApiServiceProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Context> contextProvider) {
    this.updateApiServiceProvider = updateApiServiceProvider;
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateRepository get() {
    // All three dependencies are resolved here rather than at construction, so each call yields a
    // new repository built with whatever client and service the providers hand out.
    return newInstance(updateApiServiceProvider.get(), httpClientProvider.get(), contextProvider.get());
  }

  public static UpdateRepository_Factory create(
      Provider<UpdateApiService> updateApiServiceProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Context> contextProvider) {
    return new UpdateRepository_Factory(updateApiServiceProvider, httpClientProvider, contextProvider);
  }

  // newInstance bypasses the providers, so a caller already holding the three objects can build
  // the repository without wrapping them in Provider instances.
  public static UpdateRepository newInstance(UpdateApiService updateApiService,
      OkHttpClient httpClient, Context context) {
    return new UpdateRepository(updateApiService, httpClient, context);
  }
}
