/*
 * Dagger factory for KeyModule.provide(); create() always returns one shared instance, and get()
 * boxes the constant result.
 */
package com.braredor.tv.ui.search;

import dagger.internal.Factory;

public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built when this holder class is first loaded, on the first create() call.
   */
  public static final class InstanceHolder {
    private static final SearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
