package com.braredor.tv.ui.details;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DetailsViewModel.class
)
public final class DetailsViewModel_HiltModules {
  private DetailsViewModel_HiltModules() {
  }

  /**
   * Adds DetailsViewModel to the Hilt view model map in ViewModelComponent, so the default factory
   * can create it by key.
   */
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(DetailsViewModel vm);
  }

  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // The true value marks DetailsViewModel as a Hilt view model in the activity-retained key set.
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
