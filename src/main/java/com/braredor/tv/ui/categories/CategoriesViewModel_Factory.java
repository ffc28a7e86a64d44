/*
 * Supplies CategoriesViewModel instances from a MediaRepository provider; get() resolves the
 * repository and calls the constructor through newInstance, building a new view model on each
 * call.
 */
package com.braredor.tv.ui.categories;

import com.braredor.tv.data.repository.MediaRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CategoriesViewModel_Factory implements Factory {
    private final Provider<MediaRepository> repositoryProvider;

    public CategoriesViewModel_Factory(Provider<MediaRepository> provider) {
        this.repositoryProvider = provider;
    }

    public static CategoriesViewModel_Factory create(Provider<MediaRepository> provider) {
        return new CategoriesViewModel_Factory(provider);
    }

    public static CategoriesViewModel newInstance(MediaRepository mediaRepository) {
        return new CategoriesViewModel(mediaRepository);
    }

    @Override
    public CategoriesViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }
}
