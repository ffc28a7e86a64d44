/*
 * Hilt modules that register GenreSelectionViewModel. BindsModule puts it into the ViewModel map
 * in the ViewModel component, and KeyModule adds its key to the key set in the activity-retained
 * component.
 */
package com.braredor.tv.ui.categories;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
    topLevelClass = GenreSelectionViewModel.class
)
public final class GenreSelectionViewModel_HiltModules {
  private GenreSelectionViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding; Hilt supplies the instance through the injected constructor.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(GenreSelectionViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true only marks membership of the key set.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
