/*
 * Dagger factory for KeyModule's key-set entry; get boxes the true returned by provide.
 */
package com.braredor.tv.ui.categories;

import dagger.internal.Factory;

public final class GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return GenreSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: Java class initialization creates the single INSTANCE when instance is first
   * called, and every create call shares it.
   */
  public static final class InstanceHolder {
    private static final GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static GenreSelectionViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
