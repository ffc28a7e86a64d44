/*
 * Supplies SessionManager instances from a Context provider: create() stores the provider, and
 * each get() resolves a Context and constructs a new SessionManager through newInstance.
 */
package com.braredor.tv.service;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionManager_Factory implements Factory {
    private final Provider<Context> contextProvider;

    public SessionManager_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static SessionManager_Factory create(Provider<Context> provider) {
        return new SessionManager_Factory(provider);
    }

    public static SessionManager newInstance(Context context) {
        return new SessionManager(context);
    }

    @Override
    public SessionManager get() {
        return newInstance(this.contextProvider.get());
    }
}
