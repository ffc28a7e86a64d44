/*
 * Registers CategoriesViewModel with Hilt's view model support. BindsModule, in the view model
 * component, binds the class into the view model map as a ViewModel. KeyModule, in the
 * activity-retained component, adds it to the key set by providing true.
 */
package com.braredor.tv.ui.categories;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = CategoriesViewModel.class
)
public final class CategoriesViewModel_HiltModules {
  /**
   * Private so the holder class cannot be instantiated.
   */
  private CategoriesViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(CategoriesViewModel vm);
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
