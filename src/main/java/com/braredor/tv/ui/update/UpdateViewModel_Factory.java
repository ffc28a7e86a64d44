/*
 * Dagger factory that builds an UpdateViewModel from a repository taken from its provider.
 */
package com.braredor.tv.ui.update;

import com.braredor.tv.data.repository.UpdateRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
    private final Provider<UpdateRepository> updateRepositoryProvider;

    public UpdateViewModel_Factory(Provider<UpdateRepository> provider) {
        this.updateRepositoryProvider = provider;
    }

    /**
     * Same result as the constructor; create only wraps new.
     */
    public static UpdateViewModel_Factory create(Provider<UpdateRepository> provider) {
        return new UpdateViewModel_Factory(provider);
    }

    public static UpdateViewModel newInstance(UpdateRepository updateRepository) {
        return new UpdateViewModel(updateRepository);
    }

    @Override
    public UpdateViewModel get() {
        // Each get asks the provider again and returns a new view model, so this factory does not
        // share instances.
        return newInstance(this.updateRepositoryProvider.get());
    }
}
