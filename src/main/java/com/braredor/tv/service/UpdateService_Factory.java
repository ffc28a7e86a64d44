/*
 * Supplies UpdateService instances for injection from an UpdateRepository provider and a Context
 * provider. get() resolves both, repository first, and hands them to newInstance, which calls the
 * constructor in that same argument order.
 */
package com.braredor.tv.service;

import android.content.Context;

import com.braredor.tv.data.repository.UpdateRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateService_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<UpdateRepository> updateRepositoryProvider;

    public UpdateService_Factory(Provider<UpdateRepository> provider, Provider<Context> contextProvider) {
        this.updateRepositoryProvider = provider;
        this.contextProvider = contextProvider;
    }

    public static UpdateService_Factory create(Provider<UpdateRepository> provider, Provider<Context> contextProvider) {
        return new UpdateService_Factory(provider, contextProvider);
    }

    public static UpdateService newInstance(UpdateRepository updateRepository, Context context) {
        return new UpdateService(updateRepository, context);
    }

    @Override
    public UpdateService get() {
        // Every call resolves both providers again and builds a new UpdateService; this factory
        // keeps no instance.
        return newInstance(this.updateRepositoryProvider.get(), this.contextProvider.get());
    }
}
