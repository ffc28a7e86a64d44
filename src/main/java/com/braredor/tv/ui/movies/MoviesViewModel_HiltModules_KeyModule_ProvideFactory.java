/*
 * Dagger factory for KeyModule's boolean. get() and provide() both delegate to
 * KeyModule.provide(), and create() returns one shared instance. InstanceHolder builds that
 * instance when the holder class is first initialized, on the first create() call.
 */
package com.braredor.tv.ui.movies;

import dagger.internal.Factory;

public final class MoviesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MoviesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return MoviesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final MoviesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoviesViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static MoviesViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
