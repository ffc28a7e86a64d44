/*
 * Builds VixSrcRepository objects around a VixSrcScraper: the stored provider is read in get(),
 * and newInstance hands the scraper to the repository constructor.
 */
package com.braredor.tv.data.repository;

import com.braredor.tv.data.scraper.VixSrcScraper;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VixSrcRepository_Factory implements Factory<VixSrcRepository> {
  private final Provider<VixSrcScraper> vixSrcScraperProvider;

  public VixSrcRepository_Factory(Provider<VixSrcScraper> vixSrcScraperProvider) {
    this.vixSrcScraperProvider = vixSrcScraperProvider;
  }

  @Override
  public VixSrcRepository get() {
    // The scraper is resolved at call time; building one in turn needs an OkHttpClient, as
    // VixSrcScraper_Factory shows.
    return newInstance(vixSrcScraperProvider.get());
  }

  public static VixSrcRepository_Factory create(Provider<VixSrcScraper> vixSrcScraperProvider) {
    return new VixSrcRepository_Factory(vixSrcScraperProvider);
  }

  public static VixSrcRepository newInstance(VixSrcScraper vixSrcScraper) {
    return new VixSrcRepository(vixSrcScraper);
  }
}
