/*
 * Hilt modules that register UpdateViewModel for creation by Hilt's view model factory.
 * BindsModule, in the view model component, maps the class into the view model map. KeyModule, in
 * the activity-retained component, adds its key to the key set.
 */
package com.braredor.tv.ui.update;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = UpdateViewModel.class)
public final class UpdateViewModel_HiltModules {
    private UpdateViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(UpdateViewModel updateViewModel);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always returns true; Dagger collects this value into the key set marked by the
            // annotation.
            return true;
        }
    }
}
