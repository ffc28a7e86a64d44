/*
 * Factory for the key-set entry of CategoriesViewModel. It holds no state, so one shared instance
 * from InstanceHolder serves every caller, and get() boxes the value from KeyModule.provide().
 */
package com.braredor.tv.ui.categories;

import dagger.internal.Factory;

public final class CategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static CategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return CategoriesViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }

    /**
     * The JVM initializes this nested class on first access, so INSTANCE is created lazily and
     * exactly once without explicit locking.
     */
    public static final class InstanceHolder {
        private static final CategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoriesViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static CategoriesViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
