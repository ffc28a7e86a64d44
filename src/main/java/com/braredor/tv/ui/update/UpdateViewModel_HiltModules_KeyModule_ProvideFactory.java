/*
 * Dagger factory for the key-set flag, shared as one instance and forwarding to KeyModule.provide.
 */
package com.braredor.tv.ui.update;

import dagger.internal.Factory;

public final class UpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        /**
         * Holder idiom: the instance is built on the first call to create, and class loading makes
         * that initialization thread-safe.
         */
        private static final UpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static UpdateViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static UpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return UpdateViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the primitive result; valueOf returns the cached Boolean.TRUE.
        return Boolean.valueOf(provide());
    }
}
