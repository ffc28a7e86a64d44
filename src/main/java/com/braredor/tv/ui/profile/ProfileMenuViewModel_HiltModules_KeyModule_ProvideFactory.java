/*
 * Singleton Dagger factory that yields KeyModule's marker value.
 */
package com.braredor.tv.ui.profile;

import dagger.internal.Factory;

public final class ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Boxes the primitive result, since get returns Boolean.
    return provide();
  }

  public static ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so one shared instance is created lazily
    // and without locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileMenuViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileMenuViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
