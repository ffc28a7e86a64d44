/*
 * Acts as the Hilt component for one activity. It keeps the app-wide singleton component and the
 * activity-retained component it was created under, and passes them to the child builders it
 * creates. View models are resolved by handing a name-keyed map of twelve classes and a fresh
 * view-model builder to Hilt's factory. Three activities get their fields filled from providers
 * held by the singleton component.
 */
package app.core;

import com.braredor.tv.data.repository.AuthRepository;
import com.braredor.tv.data.repository.ContinueWatchingRepository;
import com.braredor.tv.data.repository.FavoritesRepository;
import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.VixSrcRepository;
import com.braredor.tv.service.ProfileManager;
import com.braredor.tv.service.SessionManager;
import com.braredor.tv.service.UpdateService;
import com.braredor.tv.ui.MainActivity;
import com.braredor.tv.ui.MainActivity_MembersInjector;
import com.braredor.tv.ui.categories.CategoriesViewModel_HiltModules;
import com.braredor.tv.ui.categories.GenreSelectionViewModel_HiltModules;
import com.braredor.tv.ui.details.DetailsActivity;
import com.braredor.tv.ui.details.DetailsActivity_MembersInjector;
import com.braredor.tv.ui.details.DetailsViewModel_HiltModules;
import com.braredor.tv.ui.favorites.FavoritesViewModel_HiltModules;
import com.braredor.tv.ui.home.HomeViewModel_HiltModules;
import com.braredor.tv.ui.login.LoginViewModel_HiltModules;
import com.braredor.tv.ui.movies.MoviesViewModel_HiltModules;
import com.braredor.tv.ui.player.PlayerActivity;
import com.braredor.tv.ui.player.PlayerActivity_MembersInjector;
import com.braredor.tv.ui.profile.ProfileMenuViewModel_HiltModules;
import com.braredor.tv.ui.search.SearchViewModel_HiltModules;
import com.braredor.tv.ui.series.SeriesViewModel_HiltModules;
import com.braredor.tv.ui.settings.SettingsViewModel_HiltModules;
import com.braredor.tv.ui.update.UpdateViewModel_HiltModules;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class HiltGraphComponent extends ComponentBase {
    /**
     * self always equals this; it is handed to fragment builders so that fragment components can
     * reach this component as their parent.
     */
    public final HiltGraphComponent self;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final SingletonComponentImpl singletonComponent;

    public HiltGraphComponent(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        super();
        this.self = this;
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call makes a new builder, and fragments built from it share this activity's
        // singleton and retained components.
        return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Every call builds a new key map and a new view-model builder; the key map tells the
        // factory which view model classes come from Hilt.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Unlike fragment builders, view-model builders get only the two longer-lived parents and
        // no reference to this activity component.
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public final Map getViewModelKeys() {
        // The capacity of 12 matches the twelve puts below, so adding a view model means one more
        // put and a larger count. Keys are fully qualified class names stored as strings, so
        // moving or renaming a view model class means updating its string as well.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(12);
        mapBuilder.put("com.braredor.tv.ui.categories.CategoriesViewModel", CategoriesViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.details.DetailsViewModel", DetailsViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.favorites.FavoritesViewModel", FavoritesViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.categories.GenreSelectionViewModel", GenreSelectionViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.home.HomeViewModel", HomeViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.login.LoginViewModel", LoginViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.movies.MoviesViewModel", MoviesViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.profile.ProfileMenuViewModel", ProfileMenuViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.search.SearchViewModel", SearchViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.series.SeriesViewModel", SeriesViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.settings.SettingsViewModel", SettingsViewModel_HiltModules.KeyModule.provide());
        mapBuilder.put("com.braredor.tv.ui.update.UpdateViewModel", UpdateViewModel_HiltModules.KeyModule.provide());
        // LazyClassKeyMap lets this string-keyed map be looked up by class without loading each
        // view model class to build it.
        return LazyClassKeyMap.of(mapBuilder.build());
    }

    @Override
    public final void injectDetailsActivity(DetailsActivity instance) {
        // Three repositories are taken from singleton-component providers and written into the
        // activity's injected fields; this must run before the activity reads them.
        DetailsActivity_MembersInjector.injectVixSrcRepository(instance, (VixSrcRepository) this.singletonComponent.vixSrcRepositoryProvider.get());
        DetailsActivity_MembersInjector.injectFavoritesRepository(instance, (FavoritesRepository) this.singletonComponent.favoritesRepository.get());
        DetailsActivity_MembersInjector.injectContinueWatchingRepository(instance, (ContinueWatchingRepository) this.singletonComponent.continueWatchingRepository.get());
    }

    @Override
    public final void injectMainActivity(MainActivity instance) {
        // MainActivity receives four dependencies, all from the singleton component: the update
        // service, profile manager, auth repository and session manager.
        MainActivity_MembersInjector.injectUpdateService(instance, (UpdateService) this.singletonComponent.updateServiceProvider.get());
        MainActivity_MembersInjector.injectProfileManager(instance, (ProfileManager) this.singletonComponent.profileManager.get());
        MainActivity_MembersInjector.injectAuthRepository(instance, (AuthRepository) this.singletonComponent.authRepository.get());
        MainActivity_MembersInjector.injectSessionManager(instance, (SessionManager) this.singletonComponent.sessionManager.get());
    }

    @Override
    public final void injectPlayerActivity(PlayerActivity instance) {
        // PlayerActivity takes five dependencies and shares several of its providers with the
        // other two activities, so all three receive whatever those providers return.
        PlayerActivity_MembersInjector.injectContinueWatchingRepository(instance, (ContinueWatchingRepository) this.singletonComponent.continueWatchingRepository.get());
        PlayerActivity_MembersInjector.injectMediaRepository(instance, (MediaRepository) this.singletonComponent.mediaRepository.get());
        PlayerActivity_MembersInjector.injectVixSrcRepository(instance, (VixSrcRepository) this.singletonComponent.vixSrcRepositoryProvider.get());
        PlayerActivity_MembersInjector.injectSessionManager(instance, (SessionManager) this.singletonComponent.sessionManager.get());
        PlayerActivity_MembersInjector.injectAuthRepository(instance, (AuthRepository) this.singletonComponent.authRepository.get());
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view builder is created with no parent component, unlike the fragment and view-model
        // builders above.
        return new ViewComponentBuilderImpl();
    }
}
