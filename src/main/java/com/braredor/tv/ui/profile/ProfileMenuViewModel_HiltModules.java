/*
 * Hilt modules for ProfileMenuViewModel: BindsModule puts it in the view model map of the
 * ViewModelComponent, and KeyModule registers its key in the activity-retained component.
 */
package com.braredor.tv.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ProfileMenuViewModel.class
)
public final class ProfileMenuViewModel_HiltModules {
  /**
   * The private constructor keeps this holder from being instantiated.
   */
  private ProfileMenuViewModel_HiltModules() {}

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {}

    @HiltViewModelMap
    public abstract ViewModel binds(ProfileMenuViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {}

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is only a marker; the annotation marks which view models Hilt builds.
      return true;
    }
  }
}
