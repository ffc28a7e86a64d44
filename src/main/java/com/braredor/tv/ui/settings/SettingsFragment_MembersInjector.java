/*
 * Member injector for SettingsFragment. It keeps a ProfileManager provider and, on injectMembers,
 * takes one instance from it and writes it into the fragment's public profileManager field.
 */
package com.braredor.tv.ui.settings;

import com.braredor.tv.service.ProfileManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ProfileManager> profileManagerProvider;

  public SettingsFragment_MembersInjector(Provider<ProfileManager> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ProfileManager> profileManagerProvider) {
    return new SettingsFragment_MembersInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // get() is called again on every injectMembers call. Whether the same ProfileManager comes
    // back depends on how the provider is bound.
    injectProfileManager(instance, profileManagerProvider.get());
  }

  public static void injectProfileManager(SettingsFragment instance,
      ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }
}
