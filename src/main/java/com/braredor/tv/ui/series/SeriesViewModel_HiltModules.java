/*
 * Registers SeriesViewModel with Hilt's ViewModel support in two parts. KeyModule supplies its
 * key-set entry in the activity-retained component, and BindsModule binds it into the ViewModel
 * map in the ViewModel component. Private constructors keep both from being instantiated.
 */
package com.braredor.tv.ui.series;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

import androidx.lifecycle.ViewModel;

@OriginatingElement(
		topLevelClass = SeriesViewModel.class
		)
public final class SeriesViewModel_HiltModules {
	private SeriesViewModel_HiltModules() {}

	@InstallIn(ActivityRetainedComponent.class)
	public static final class KeyModule {
		@HiltViewModelMap.KeySet
		public static boolean provide() {
			return true;
		}

		private KeyModule() {}
	}

	@InstallIn(ViewModelComponent.class)
	public static abstract class BindsModule {
		private BindsModule() {}

		@HiltViewModelMap
		public abstract ViewModel binds(SeriesViewModel vm);
	}
}
