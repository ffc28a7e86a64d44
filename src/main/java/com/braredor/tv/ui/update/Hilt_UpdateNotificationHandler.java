/*
 * Base fragment that connects the update screen to Hilt's fragment component. It wraps the host
 * context once so that getContext and inflated views resolve through the component. It builds the
 * component manager lazily under a lock and injects the concrete subclass on the first onAttach.
 * The view model factory is also routed through Hilt so annotated view models can be created.
 */
package com.braredor.tv.ui.update;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UpdateNotificationHandler extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Set once by initializeContext and then reused; holds the component-aware wrapper that
     * getContext returns.
     */
    public ContextWrapper baseContext;
    /**
     * Read from the first real context. When true, getContext keeps returning the wrapper even
     * after the fragment's own context is gone.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection happens once between them.
     */
    public boolean injected = false;

    /**
     * Runs once: later calls keep the first wrapper, so the wrapper and the flag come from the
     * first super.getContext() seen.
     */
    public final void initializeContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper so views it inflates see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is built. The
        // inner check stops two threads from each creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-annotated view models come from the component, with
        // the default factory used for others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Null while super.getContext() is null, unless the fix flag is disabled. Otherwise it returns
     * the wrapper from initializeContext.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initializeContext();
        return this.baseContext;
    }

    /**
     * Throws if an existing wrapper is another activity's. Both onAttach overloads inject,
     * and the injected flag keeps it to a single injection.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A null wrapper means this is the first attach. Otherwise the new activity must be the
        // one the wrapper was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((UpdateNotificationHandler_GeneratedInjector) generatedComponent()).injectUpdateNotificationHandler((UpdateNotificationHandler) UnsafeCasts.unsafeCast(this));
    }

    /**
     * Same single injection as onAttach(Activity). Either entry point may run first.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((UpdateNotificationHandler_GeneratedInjector) generatedComponent()).injectUpdateNotificationHandler((UpdateNotificationHandler) UnsafeCasts.unsafeCast(this));
    }
}
