/*
 * Builds VixSrcScraper objects from an OkHttpClient provider; get() resolves the client and
 * newInstance passes it to the scraper constructor.
 */
package com.braredor.tv.data.scraper;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

/**
 * The scraper receives the unqualified OkHttpClient binding from NetworkModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VixSrcScraper_Factory implements Factory<VixSrcScraper> {
  private final Provider<OkHttpClient> httpClientProvider;

  public VixSrcScraper_Factory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public VixSrcScraper get() {
    // The client is requested from its provider only on this call, not when the factory is
    // created.
    return newInstance(httpClientProvider.get());
  }

  public static VixSrcScraper_Factory create(Provider<OkHttpClient> httpClientProvider) {
    return new VixSrcScraper_Factory(httpClientProvider);
  }

  public static VixSrcScraper newInstance(OkHttpClient httpClient) {
    return new VixSrcScraper(httpClient);
  }
}
