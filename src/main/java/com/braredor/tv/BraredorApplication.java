/*
 * Builds the app's singleton dependency graph lazily. The component manager wraps a supplier that
 * creates SingletonComponentImpl around an ApplicationContextModule for this application, and both
 * overrides hand out that manager or its component.
 */
package com.braredor.tv;

import android.app.Application;

import app.core.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application: it holds the singleton component that Hilt's activity and fragment bases find.
 */
public final class BraredorApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The lambda only captures this and runs when the component is first requested, not during
     * construction.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        // Delegates to the manager, so each caller gets the same component instance.
        return componentManager.generatedComponent();
    }
}
