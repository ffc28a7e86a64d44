/*
 * Fills MainActivity's four injected fields from providers. create() and the constructor only
 * store the providers. injectMembers then asks each provider once and writes the result straight
 * into the activity's field through the matching static inject method. The order is update
 * service, profile manager, auth repository, then session manager.
 */
package com.braredor.tv.ui;

import com.braredor.tv.data.repository.AuthRepository;
import com.braredor.tv.service.ProfileManager;
import com.braredor.tv.service.SessionManager;
import com.braredor.tv.service.UpdateService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<UpdateService> updateServiceProvider;

    public MainActivity_MembersInjector(Provider<UpdateService> provider, Provider<ProfileManager> profileManagerProvider, Provider<AuthRepository> authRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
        this.updateServiceProvider = provider;
        this.profileManagerProvider = profileManagerProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static MembersInjector create(Provider<UpdateService> provider, Provider<ProfileManager> profileManagerProvider, Provider<AuthRepository> authRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
        return new MainActivity_MembersInjector(provider, profileManagerProvider, authRepositoryProvider, sessionManagerProvider);
    }

    /**
     * Writes the field directly, so MainActivity's field must be visible to this package; nothing
     * here checks the value for null.
     */
    public static void injectAuthRepository(MainActivity mainActivity, AuthRepository authRepository) {
        mainActivity.authRepository = authRepository;
    }

    public static void injectProfileManager(MainActivity mainActivity, ProfileManager profileManager) {
        mainActivity.profileManager = profileManager;
    }

    public static void injectSessionManager(MainActivity mainActivity, SessionManager sessionManager) {
        mainActivity.sessionManager = sessionManager;
    }

    public static void injectUpdateService(MainActivity mainActivity, UpdateService updateService) {
        mainActivity.updateService = updateService;
    }

    /**
     * Bridge for the untyped MembersInjector interface; passing anything other than a MainActivity
     * throws ClassCastException.
     */
    public void injectMembers(Object obj) {
        injectMembers((MainActivity) obj);
    }

    /**
     * Each provider's get() runs once per call, so a provider that builds new objects gives every
     * injected activity its own instances.
     */
    public void injectMembers(MainActivity instance) {
        injectUpdateService(instance, this.updateServiceProvider.get());
        injectProfileManager(instance, this.profileManagerProvider.get());
        injectAuthRepository(instance, this.authRepositoryProvider.get());
        injectSessionManager(instance, this.sessionManagerProvider.get());
    }
}
