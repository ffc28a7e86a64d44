/*
 * Builds ProfileManager instances for dependency injection from two providers, one for the Android
 * Context and one for ProfileRepository. Each get() asks both providers for a value and passes
 * them, context first, to newInstance, which calls the constructor directly. create() only wraps
 * the providers and resolves nothing.
 */
package com.braredor.tv.service;

import android.content.Context;

import com.braredor.tv.data.repository.ProfileRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileManager_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;

    public ProfileManager_Factory(Provider<Context> provider, Provider<ProfileRepository> repositoryProvider) {
        this.contextProvider = provider;
        this.profileRepositoryProvider = repositoryProvider;
    }

    public static ProfileManager_Factory create(Provider<Context> provider, Provider<ProfileRepository> repositoryProvider) {
        return new ProfileManager_Factory(provider, repositoryProvider);
    }

    public static ProfileManager newInstance(Context context, ProfileRepository profileRepository) {
        return new ProfileManager(context, profileRepository);
    }

    @Override
    public ProfileManager get() {
        // Nothing is cached here, so every call yields a new ProfileManager.
        return newInstance(this.contextProvider.get(), this.profileRepositoryProvider.get());
    }
}
