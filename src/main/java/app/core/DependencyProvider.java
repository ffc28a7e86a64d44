/*
 * Builds objects on demand for a dependency graph. Each instance is bound to one component and one
 * integer slot, and get() switches on that pair to construct either a view model or an app-wide
 * service. The dependencies of each object are fetched by calling get() on other provider fields
 * of singletonComponent, so creating one object can set off a chain of get() calls. The
 * application context is read from the component's applicationContextModule each time it is
 * needed.
 */
package app.core;

import com.braredor.tv.data.api.AuthApiService;
import com.braredor.tv.data.api.JustWatchApiService;
import com.braredor.tv.data.api.TmdbApiService;
import com.braredor.tv.data.api.TmdbFindApiService;
import com.braredor.tv.data.api.UpdateApiService;
import com.braredor.tv.data.api.VixSrcApiService;
import com.braredor.tv.data.database.ContinueWatchingDao;
import com.braredor.tv.data.database.FavoritesDao;
import com.braredor.tv.data.database.BraredorDatabase;
import com.braredor.tv.data.database.ProfileDao;
import com.braredor.tv.data.repository.AuthRepository;
import com.braredor.tv.data.repository.ContinueWatchingRepository;
import com.braredor.tv.data.repository.FavoritesRepository;
import com.braredor.tv.data.repository.MediaRepository;
import com.braredor.tv.data.repository.ProfileRepository;
import com.braredor.tv.data.repository.StreamingTopListsRepository;
import com.braredor.tv.data.repository.UpdateRepository;
import com.braredor.tv.data.repository.VixSrcRepository;
import com.braredor.tv.data.scraper.VixSrcScraper;
import com.braredor.tv.di.DatabaseModule;
import com.braredor.tv.di.NetworkModule;
import com.braredor.tv.service.ProfileManager;
import com.braredor.tv.service.SessionManager;
import com.braredor.tv.service.UpdateService;
import com.braredor.tv.ui.categories.CategoriesViewModel;
import com.braredor.tv.ui.categories.GenreSelectionViewModel;
import com.braredor.tv.ui.details.DetailsViewModel;
import com.braredor.tv.ui.favorites.FavoritesViewModel;
import com.braredor.tv.ui.home.HomeViewModel;
import com.braredor.tv.ui.login.LoginViewModel;
import com.braredor.tv.ui.movies.MoviesViewModel;
import com.braredor.tv.ui.profile.ProfileMenuViewModel;
import com.braredor.tv.ui.search.SearchViewModel;
import com.braredor.tv.ui.series.SeriesViewModel;
import com.braredor.tv.ui.settings.SettingsViewModel;
import com.braredor.tv.ui.update.UpdateViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DependencyProvider implements Provider {
    /**
     * Selects the branch in get(): 0 for the app-wide bindings, any other value for the view-model
     * table. Only the comparison with 0 is made, so 1 and -5 behave alike.
     */
    public final int kind;
    /**
     * Source of every dependency. get() reads the component's provider fields and its
     * applicationContextModule on each call instead of keeping references in this object.
     */
    public final SingletonComponentImpl singletonComponent;
    /**
     * Case label within the branch chosen by kind. Labels 0 to 11 are valid for view models and 0
     * to 25 for app-wide bindings.
     */
    public final int providerIndex;

    public DependencyProvider(SingletonComponentImpl singletonComponent, int providerIndex, int kind) {
        this.kind = kind;
        this.singletonComponent = singletonComponent;
        this.providerIndex = providerIndex;
    }

    // kind 0 provides singleton bindings, any other kind provides view models
    @Override
    public final Object get() {
        if (this.kind != 0) {
            // Each view-model case builds a new instance on every call. The repositories it
            // receives come from the component's providers, so several view models share one
            // repository whenever those providers return the same object.
            switch (providerIndex) {
                case 0:
                    return new CategoriesViewModel((MediaRepository) singletonComponent.mediaRepository.get());
                case 1:
                    return new DetailsViewModel((MediaRepository) singletonComponent.mediaRepository.get());
                case 2:
                    return new FavoritesViewModel((FavoritesRepository) singletonComponent.favoritesRepository.get());
                case 3:
                    return new GenreSelectionViewModel((MediaRepository) singletonComponent.mediaRepository.get());
                case 4:
                    return new HomeViewModel((MediaRepository) singletonComponent.mediaRepository.get(), (ContinueWatchingRepository) singletonComponent.continueWatchingRepository.get());
                case 5:
                    return new LoginViewModel((AuthRepository) singletonComponent.authRepository.get());
                case 6:
                    return new MoviesViewModel((MediaRepository) singletonComponent.mediaRepository.get(), (StreamingTopListsRepository) singletonComponent.streamingTopListsRepository.get());
                case 7:
                    return new ProfileMenuViewModel((ProfileManager) singletonComponent.profileManager.get());
                case 8:
                    return new SearchViewModel((MediaRepository) singletonComponent.mediaRepository.get());
                case 9:
                    return new SeriesViewModel((MediaRepository) singletonComponent.mediaRepository.get(), (StreamingTopListsRepository) singletonComponent.streamingTopListsRepository.get());
                case 10:
                    // Besides the repository, SettingsViewModel receives the application context,
                    // read afresh from the module on this call.
                    return new SettingsViewModel((UpdateRepository) singletonComponent.updateRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                case 11:
                    return new UpdateViewModel((UpdateRepository) singletonComponent.updateRepository.get());
            }

            // Reached for any index outside 0 to 11 in the view-model branch. The index becomes
            // the assertion message, so providerIndex 12 yields AssertionError(12).
            throw new AssertionError(providerIndex);
        }

        // Cases depend on one another only through the component. For example, case 1 pulls the
        // update API service provider and the shared OkHttp client provider, and each of those can
        // in turn run another provider's get().
        switch (providerIndex) {
            case 0:
                return new UpdateService((UpdateRepository) singletonComponent.updateRepository.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
            case 1:
                return new UpdateRepository((UpdateApiService) singletonComponent.updateApiService.get(), (OkHttpClient) singletonComponent.tmdbOkHttpClient.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
            case 2: {
                Object service = NetworkModule.INSTANCE.provideUpdateApiService((Retrofit) singletonComponent.updateRetrofit.get());
                // Values returned by module methods pass through checkNotNullFromProvides; objects
                // created here with new do not.
                Preconditions.checkNotNullFromProvides(service);
                return service;
            }
            case 3: {
                Object retrofit = NetworkModule.INSTANCE.provideUpdateRetrofit((OkHttpClient) singletonComponent.tmdbOkHttpClient.get());
                Preconditions.checkNotNullFromProvides(retrofit);
                return retrofit;
            }
            case 4: {
                Object client = NetworkModule.INSTANCE.provideOkHttpClient();
                Preconditions.checkNotNullFromProvides(client);
                return client;
            }
            case 5:
                return new ProfileManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), (ProfileRepository) singletonComponent.profileRepository.get());
            case 6: {
                // The DAO is null-checked as a module result before it is wrapped, so a null from
                // provideProfileDao fails here rather than inside ProfileRepository.
                ProfileDao dao = DatabaseModule.INSTANCE.provideProfileDao((BraredorDatabase) singletonComponent.braredorDatabase.get());
                Preconditions.checkNotNullFromProvides(dao);
                return new ProfileRepository(dao);
            }
            case 7: {
                // Creating the database needs only the application context. The three DAO cases,
                // 6, 14 and 15, all reach the database through the component's database provider.
                Object database = DatabaseModule.INSTANCE.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                Preconditions.checkNotNullFromProvides(database);
                return database;
            }
            case 8:
                return new AuthRepository((AuthApiService) singletonComponent.authApiService.get(), (SessionManager) singletonComponent.sessionManager.get());
            case 9: {
                Object service = NetworkModule.INSTANCE.provideAuthApiService((Retrofit) singletonComponent.authRetrofit.get());
                Preconditions.checkNotNullFromProvides(service);
                return service;
            }
            case 10: {
                // Takes no arguments, like case 22. The retrofit cases 3, 18 and 25 instead
                // receive the shared OkHttp client provider's value.
                Object retrofit = NetworkModule.INSTANCE.provideAuthRetrofit();
                Preconditions.checkNotNullFromProvides(retrofit);
                return retrofit;
            }
            case 11:
                return new SessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
            case 12:
                return new VixSrcRepository((VixSrcScraper) singletonComponent.vixSrcScraperProvider.get());
            case 13:
                // Uses the same OkHttp client field as cases 1, 3, 18 and 25.
                return new VixSrcScraper((OkHttpClient) singletonComponent.tmdbOkHttpClient.get());
            case 14: {
                FavoritesDao dao = DatabaseModule.INSTANCE.provideFavoritesDao((BraredorDatabase) singletonComponent.braredorDatabase.get());
                Preconditions.checkNotNullFromProvides(dao);
                // The favorites repository and the continue-watching repository of case 15 both
                // receive their profile manager from the same component provider.
                return new FavoritesRepository(dao, (ProfileManager) singletonComponent.profileManager.get());
            }
            case 15: {
                ContinueWatchingDao dao = DatabaseModule.INSTANCE.provideContinueWatchingDao((BraredorDatabase) singletonComponent.braredorDatabase.get());
                Preconditions.checkNotNullFromProvides(dao);
                return new ContinueWatchingRepository(dao, (ProfileManager) singletonComponent.profileManager.get());
            }
            case 16: {
                // The module builds the media repository from the API service, the key string and
                // the application context. The key is read through the apiKey provider and cast to
                // String, as in case 20.
                Object repository = NetworkModule.INSTANCE.provideMediaRepository((TmdbApiService) singletonComponent.tmdbApiService.get(), (String) singletonComponent.apiKey.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
                Preconditions.checkNotNullFromProvides(repository);
                return repository;
            }
            case 17: {
                Object service = NetworkModule.INSTANCE.provideTmdbApiService((Retrofit) singletonComponent.tmdbRetrofit.get());
                Preconditions.checkNotNullFromProvides(service);
                return service;
            }
            case 18: {
                Object retrofit = NetworkModule.INSTANCE.provideTmdbRetrofit((OkHttpClient) singletonComponent.tmdbOkHttpClient.get());
                Preconditions.checkNotNullFromProvides(retrofit);
                return retrofit;
            }
            case 19: {
                Object apiKey = NetworkModule.INSTANCE.provideApiKey();
                Preconditions.checkNotNullFromProvides(apiKey);
                return apiKey;
            }
            case 20:
                // The four dependencies are fetched in argument order. If any of their providers
                // throws, no repository is created.
                return new StreamingTopListsRepository((JustWatchApiService) singletonComponent.provideJustWatchApiServiceProvider.get(), (TmdbFindApiService) singletonComponent.tmdbFindApiServiceProvider.get(), (VixSrcApiService) singletonComponent.vixSrcApiServiceProvider.get(), (String) singletonComponent.apiKey.get());
            case 21: {
                Object service = NetworkModule.INSTANCE.provideJustWatchApiService((Retrofit) singletonComponent.justWatchRetrofitProvider.get());
                Preconditions.checkNotNullFromProvides(service);
                return service;
            }
            case 22: {
                Object retrofit = NetworkModule.INSTANCE.provideJustWatchRetrofit();
                Preconditions.checkNotNullFromProvides(retrofit);
                return retrofit;
            }
            case 23: {
                // Built from the same retrofit provider as case 17, so both services share that
                // retrofit's configuration.
                Object service = NetworkModule.INSTANCE.provideTmdbFindApiService((Retrofit) singletonComponent.tmdbRetrofit.get());
                Preconditions.checkNotNullFromProvides(service);
                return service;
            }
            case 24: {
                Object service = NetworkModule.INSTANCE.provideVixSrcApiService((Retrofit) singletonComponent.vixSrcRetrofitProvider.get());
                Preconditions.checkNotNullFromProvides(service);
                return service;
            }
            case 25: {
                Object retrofit = NetworkModule.INSTANCE.provideVixSrcRetrofit((OkHttpClient) singletonComponent.tmdbOkHttpClient.get());
                Preconditions.checkNotNullFromProvides(retrofit);
                return retrofit;
            }
        }

        // Reached for any index outside 0 to 25 in the app-wide branch, e.g. providerIndex 26
        // yields AssertionError(26).
        throw new AssertionError(providerIndex);
    }
}
