/*
 * Dagger factory that returns KeyModule's fixed boolean by delegating to KeyModule.provide. It
 * holds no state, so one shared instance is kept in InstanceHolder and is created when that class
 * is first loaded.
 */
package com.braredor.tv.ui.favorites;

import dagger.internal.Factory;

public final class FavoritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return FavoritesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final FavoritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FavoritesViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
