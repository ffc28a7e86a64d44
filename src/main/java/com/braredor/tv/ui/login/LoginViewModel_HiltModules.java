/*
 * Registers LoginViewModel with Hilt's view-model machinery. BindsModule, in ViewModelComponent,
 * binds it into the Hilt view-model map, and KeyModule, in ActivityRetainedComponent, adds its
 * entry to the view-model key set.
 */
package com.braredor.tv.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = LoginViewModel.class
)
public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a constant; the @HiltViewModelMap.KeySet annotation is what places this entry in
      // the key set.
      return true;
    }
  }
}
