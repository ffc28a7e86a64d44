package com.braredor.tv.data.scraper;

import javax.inject.Provider;

import app.core.Factory;
import app.core.HttpClient;

/**
 * The scraper receives the unqualified HttpClient binding from NetworkModule.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VixSrcScraper_Factory implements Factory<VixSrcScraper> {
  private final Provider<HttpClient> httpClientProvider;

  public VixSrcScraper_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public VixSrcScraper get() {
    return newInstance(httpClientProvider.get());
  }

  public static VixSrcScraper_Factory create(Provider<HttpClient> httpClientProvider) {
    return new VixSrcScraper_Factory(httpClientProvider);
  }

  public static VixSrcScraper newInstance(HttpClient httpClient) {
    return new VixSrcScraper(httpClient);
  }
}
