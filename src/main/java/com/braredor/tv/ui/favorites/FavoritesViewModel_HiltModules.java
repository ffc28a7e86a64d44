/*
 * Two Hilt modules register FavoritesViewModel. BindsModule, installed in ViewModelComponent, adds
 * the view model to Hilt's view model map. KeyModule, installed in ActivityRetainedComponent, adds
 * its key to the key set that Hilt's factory checks.
 */
package com.braredor.tv.ui.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = FavoritesViewModel.class
)
public final class FavoritesViewModel_HiltModules {
  /**
   * Private, so this holder of the two modules is never instantiated.
   */
  private FavoritesViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(FavoritesViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
