/*
 * Hilt's view model factory gets its creators here. The builder keeps the singleton and
 * activity-retained components, ignores the saved-state handle and lifecycle it is given, and
 * build() returns an inner component. That component maps each fully qualified view model class
 * name to a DependencyProvider whose index is the name's position in the list, so the list order
 * must match the provider's indices. The assisted map is empty.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

/**
 * Builds the component that creates the view models (Hilt's ViewModelC): each view model comes
 * new from its DependencyProvider index (kind 1). None takes a SavedStateHandle.
 */
public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * The handle is dropped, since none of these view models takes one.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Each call gives a new component, and that component builds its map again on every
        // getHiltViewModelMap call.
        return new ViewModelComponentImpl();
    }

    private final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map getHiltViewModelMap() {
            // Order is the index: SeriesViewModel at position 9 gets provider index 9, and
            // inserting a name shifts every later index.
            String[] names = {"categories.CategoriesViewModel", "details.DetailsViewModel", "favorites.FavoritesViewModel",
                "categories.GenreSelectionViewModel", "home.HomeViewModel", "login.LoginViewModel", "movies.MoviesViewModel",
                "profile.ProfileMenuViewModel", "search.SearchViewModel", "series.SeriesViewModel",
                "settings.SettingsViewModel", "update.UpdateViewModel"};
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(names.length);
            for (int index = 0; index < names.length; index++) {
                // The short name gets the package prefix, so series.SeriesViewModel becomes
                // com.braredor.tv.ui.series.SeriesViewModel.
                mapBuilder.put("com.braredor.tv.ui." + names[index], new DependencyProvider(singletonComponent, index, 1));
            }
            // The keys stay class-name strings, which LazyClassKeyMap matches to the class the
            // factory asks for.
            return LazyClassKeyMap.of(mapBuilder.build());
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
