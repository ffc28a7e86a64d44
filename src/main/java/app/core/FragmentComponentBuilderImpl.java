/*
 * Builds the injection component that Hilt asks for when a fragment is attached. The builder holds
 * the singleton, activity-retained and activity components it was created under. fragment() drops
 * its argument, and build() returns an inner component that reads only from those held parents, so
 * the result does not depend on which fragment was passed. The inner component forwards view-model
 * factory lookup to the activity component. It fills fields in the home and settings fragments
 * from singleton providers, and its remaining inject methods are empty.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.braredor.tv.data.repository.VixSrcRepository;
import com.braredor.tv.service.ProfileManager;
import com.braredor.tv.ui.categories.CategoriesFragment;
import com.braredor.tv.ui.categories.CategoriesFragment_GeneratedInjector;
import com.braredor.tv.ui.categories.GenreSelectionBottomSheet;
import com.braredor.tv.ui.categories.GenreSelectionBottomSheet_GeneratedInjector;
import com.braredor.tv.ui.favorites.FavoritesFragment;
import com.braredor.tv.ui.favorites.FavoritesFragment_GeneratedInjector;
import com.braredor.tv.ui.home.HomeFragment;
import com.braredor.tv.ui.home.HomeFragment_GeneratedInjector;
import com.braredor.tv.ui.home.HomeFragment_MembersInjector;
import com.braredor.tv.ui.login.LoginFragment;
import com.braredor.tv.ui.login.LoginFragment_GeneratedInjector;
import com.braredor.tv.ui.movies.MoviesFragment;
import com.braredor.tv.ui.movies.MoviesFragment_GeneratedInjector;
import com.braredor.tv.ui.profile.ProfileMenuFragment;
import com.braredor.tv.ui.profile.ProfileMenuFragment_GeneratedInjector;
import com.braredor.tv.ui.search.SearchFragment;
import com.braredor.tv.ui.search.SearchFragment_GeneratedInjector;
import com.braredor.tv.ui.series.SeriesFragment;
import com.braredor.tv.ui.series.SeriesFragment_GeneratedInjector;
import com.braredor.tv.ui.settings.SettingsFragment;
import com.braredor.tv.ui.settings.SettingsFragment_GeneratedInjector;
import com.braredor.tv.ui.settings.SettingsFragment_MembersInjector;
import com.braredor.tv.ui.update.UpdateNotificationHandler;
import com.braredor.tv.ui.update.UpdateNotificationHandler_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Builder of a fragment's component (Hilt's FragmentCBuilder), under the activity component that
 * made it.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    /**
     * Supplies the repository and profile-manager providers that the inject methods below read on
     * each injection.
     */
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Answers getHiltInternalFactoryFactory, so view models requested by a fragment come from the
     * same factory chain as its activity.
     */
    public final HiltGraphComponent activityComponent;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, HiltGraphComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Returns the same builder so calls can be chained. The fragment is not stored, because
     * nothing in the built component reads it.
     */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        return this;
    }

    /**
     * Each call makes a new inner component with no fields of its own. It reaches the parent
     * components through its implicit reference to this builder.
     */
    @Override
    public FragmentComponent build() {
        return new FragmentComponentImpl();
    }

    /** Injects the fragments: only Home and Settings have injected fields. */
    private final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
            DefaultViewModelFactories.FragmentEntryPoint, CategoriesFragment_GeneratedInjector,
            GenreSelectionBottomSheet_GeneratedInjector, FavoritesFragment_GeneratedInjector, HomeFragment_GeneratedInjector,
            LoginFragment_GeneratedInjector, MoviesFragment_GeneratedInjector, ProfileMenuFragment_GeneratedInjector,
            SearchFragment_GeneratedInjector, SeriesFragment_GeneratedInjector, SettingsFragment_GeneratedInjector,
            UpdateNotificationHandler_GeneratedInjector {
        /**
         * Delegates to the activity component instead of building a fragment-level factory, so
         * fragment view models share the activity's factory setup.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * Calls get() on the singleton provider at each injection. The cast narrows the provider's
         * result to the type the members injector takes.
         */
        @Override
        public void injectHomeFragment(HomeFragment fragment) {
            HomeFragment_MembersInjector.injectVixSrcRepository(fragment, (VixSrcRepository) singletonComponent.vixSrcRepositoryProvider.get());
        }

        /**
         * Same pattern as the home fragment: get() on the singleton provider, cast to the type the
         * settings injector takes.
         */
        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
            SettingsFragment_MembersInjector.injectProfileManager(settingsFragment, (ProfileManager) singletonComponent.profileManager.get());
        }

        /**
         * This fragment and the ones below have no injected fields, so their methods are empty.
         * The methods still have to exist because the class implements each fragment's generated
         * injector interface.
         */
        @Override
        public void injectCategoriesFragment(CategoriesFragment categoriesFragment) {
        }

        @Override
        public void injectGenreSelectionBottomSheet(GenreSelectionBottomSheet genreSelectionBottomSheet) {
        }

        @Override
        public void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
        }

        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
        }

        @Override
        public void injectMoviesFragment(MoviesFragment fragment) {
        }

        @Override
        public void injectProfileMenuFragment(ProfileMenuFragment profileMenuFragment) {
        }

        @Override
        public void injectSearchFragment(SearchFragment searchFragment) {
        }

        @Override
        public void injectSeriesFragment(SeriesFragment seriesFragment) {
        }

        @Override
        public void injectUpdateNotificationHandler(UpdateNotificationHandler updateNotificationHandler) {
        }
    }
}
