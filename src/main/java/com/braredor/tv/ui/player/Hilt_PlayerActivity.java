/*
 * Hilt base class for the player screen. It lazily builds one ActivityComponentManager per
 * activity and exposes that manager's generated component. It routes the default ViewModel factory
 * through Hilt. While the app's application object holds a generated component, it ties a
 * SavedStateHandleHolder to onCreate and onDestroy.
 */
package com.braredor.tv.ui.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import androidx.lifecycle.ViewModelProvider;
import app.core.ContextAvailableListener;

public abstract class Hilt_PlayerActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_PlayerActivity() {
        super();
        // androidx runs this listener once the activity has a context, which is before onCreate;
        // what it does is set inside ContextAvailableListener.
        addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists; the second, under the lock,
        // stops two racing threads from each building a manager.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt as the delegate, so Hilt view models are created
        // through the activity component.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application holds no generated component, the holder stays null and onDestroy
        // skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid; otherwise the ones it
            // already has are kept.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
