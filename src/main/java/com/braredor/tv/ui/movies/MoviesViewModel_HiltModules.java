/*
 * Registers MoviesViewModel with Hilt through two nested modules. KeyModule, installed in
 * ActivityRetainedComponent, adds the class to Hilt's key set. BindsModule, installed in
 * ViewModelComponent, binds it into the Hilt ViewModel map as a ViewModel. Private constructors
 * keep all three classes from being instantiated.
 */
package com.braredor.tv.ui.movies;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MoviesViewModel.class
)
public final class MoviesViewModel_HiltModules {
  private MoviesViewModel_HiltModules() {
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

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MoviesViewModel vm);
  }
}
