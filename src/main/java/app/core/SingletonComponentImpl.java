package app.core;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * The app's singleton component (Hilt's SingletonC): one scoped provider per binding, each a
 * DependencyProvider index, and the builder of the activity-retained component.
 */
public final class SingletonComponentImpl implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final ApplicationContextModule applicationContextModule;
    public final Provider updateServiceProvider;
    public final Provider updateRepository;
    public final Provider updateApiService;
    public final Provider updateRetrofit;
    public final Provider tmdbOkHttpClient;
    public final Provider profileManager;
    public final Provider profileRepository;
    public final Provider braredorDatabase;
    public final Provider authRepository;
    public final Provider authApiService;
    public final Provider authRetrofit;
    public final Provider sessionManager;
    public final Provider vixSrcRepositoryProvider;
    public final Provider vixSrcScraperProvider;
    public final Provider favoritesRepository;
    public final Provider continueWatchingRepository;
    public final Provider mediaRepository;
    public final Provider tmdbApiService;
    public final Provider tmdbRetrofit;
    public final Provider apiKey;
    public final Provider streamingTopListsRepository;
    public final Provider provideJustWatchApiServiceProvider;
    public final Provider justWatchRetrofitProvider;
    public final Provider tmdbFindApiServiceProvider;
    public final Provider vixSrcApiServiceProvider;
    public final Provider vixSrcRetrofitProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.updateServiceProvider = scoped(0);
        this.updateRepository = scoped(1);
        this.updateApiService = scoped(2);
        this.updateRetrofit = scoped(3);
        this.tmdbOkHttpClient = scoped(4);
        this.profileManager = scoped(5);
        this.profileRepository = scoped(6);
        this.braredorDatabase = scoped(7);
        this.authRepository = scoped(8);
        this.authApiService = scoped(9);
        this.authRetrofit = scoped(10);
        this.sessionManager = scoped(11);
        this.vixSrcRepositoryProvider = scoped(12);
        this.vixSrcScraperProvider = scoped(13);
        this.favoritesRepository = scoped(14);
        this.continueWatchingRepository = scoped(15);
        this.mediaRepository = scoped(16);
        this.tmdbApiService = scoped(17);
        this.tmdbRetrofit = scoped(18);
        this.apiKey = scoped(19);
        this.streamingTopListsRepository = scoped(20);
        this.provideJustWatchApiServiceProvider = scoped(21);
        this.justWatchRetrofitProvider = scoped(22);
        this.tmdbFindApiServiceProvider = scoped(23);
        this.vixSrcApiServiceProvider = scoped(24);
        this.vixSrcRetrofitProvider = scoped(25);
    }

    private Provider scoped(int index) {
        return DoubleCheck.provider(new DependencyProvider(this, index, 0));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponentImpl build() {
                return new ActivityRetainedComponentImpl(SingletonComponentImpl.this);
            }
        };
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
