/*
 * Dagger factory for ProfileMenuViewModel that builds each instance from a provided
 * ProfileManager.
 */
package com.braredor.tv.ui.profile;

import com.braredor.tv.service.ProfileManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileMenuViewModel_Factory implements Factory {
  private final Provider<ProfileManager> profileManagerProvider;

  public ProfileMenuViewModel_Factory(Provider<ProfileManager> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public ProfileMenuViewModel get() {
    // Draws a ProfileManager on every call and returns a new view model each time.
    return newInstance(profileManagerProvider.get());
  }

  public static ProfileMenuViewModel_Factory create(
      Provider<ProfileManager> profileManagerProvider) {
    return new ProfileMenuViewModel_Factory(profileManagerProvider);
  }

  public static ProfileMenuViewModel newInstance(ProfileManager profileManager) {
    return new ProfileMenuViewModel(profileManager);
  }
}
