/*
 * Builds VixSrcAvailabilityRepository objects from a single VixSrcApiService provider; get()
 * resolves the service and newInstance passes it to the repository constructor.
 */
package com.braredor.tv.data.repository;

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
public final class VixSrcAvailabilityRepository_Factory implements Factory<VixSrcAvailabilityRepository> {
  private final Provider<VixSrcApiService> vixSrcApiServiceProvider;

  public VixSrcAvailabilityRepository_Factory(
      Provider<VixSrcApiService> vixSrcApiServiceProvider) {
    this.vixSrcApiServiceProvider = vixSrcApiServiceProvider;
  }

  @Override
  public VixSrcAvailabilityRepository get() {
    // The provider is read on every call; in NetworkModule the service is created from whichever
    // Retrofit reaches provideVixSrcApiService.
    return newInstance(vixSrcApiServiceProvider.get());
  }

  public static VixSrcAvailabilityRepository_Factory create(
      Provider<VixSrcApiService> vixSrcApiServiceProvider) {
    return new VixSrcAvailabilityRepository_Factory(vixSrcApiServiceProvider);
  }

  public static VixSrcAvailabilityRepository newInstance(VixSrcApiService vixSrcApiService) {
    return new VixSrcAvailabilityRepository(vixSrcApiService);
  }
}
