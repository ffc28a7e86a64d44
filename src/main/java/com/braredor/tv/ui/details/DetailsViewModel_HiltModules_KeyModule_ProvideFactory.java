/*
 * Dagger factory for DetailsViewModel's key-set entry: get() and the static provide() both forward
 * to KeyModule.provide(), so each yields true.
 */
package com.braredor.tv.ui.details;

import dagger.internal.Factory;

/**
 * This factory holds no state, so create() always returns one shared instance.
 */
public final class DetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create() call, which builds the single instance
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final DetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
