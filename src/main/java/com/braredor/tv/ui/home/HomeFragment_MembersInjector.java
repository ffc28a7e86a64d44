/*
 * Sets HomeFragment's one injected field. injectMembers asks the provider for a VixSrcRepository
 * on every call and stores it through injectVixSrcRepository, which writes the public field
 * directly. Whether repeated calls share one repository depends on how the provider is scoped.
 */
package com.braredor.tv.ui.home;

import com.braredor.tv.data.repository.VixSrcRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeFragment_MembersInjector implements MembersInjector {
  private final Provider<VixSrcRepository> vixSrcRepositoryProvider;

  public HomeFragment_MembersInjector(Provider<VixSrcRepository> vixSrcRepositoryProvider) {
    this.vixSrcRepositoryProvider = vixSrcRepositoryProvider;
  }

  public static MembersInjector create(
      Provider<VixSrcRepository> vixSrcRepositoryProvider) {
    return new HomeFragment_MembersInjector(vixSrcRepositoryProvider);}

  public static void injectVixSrcRepository(HomeFragment instance,
      VixSrcRepository vixSrcRepository) {instance.vixSrcRepository = vixSrcRepository;}

  public void injectMembers(Object instance) {
    // The cast is unchecked, so an instance that is not a HomeFragment throws ClassCastException.
    injectMembers((HomeFragment) instance);
  }

  public void injectMembers(HomeFragment instance) {
    injectVixSrcRepository(instance, vixSrcRepositoryProvider.get());
  }
}
