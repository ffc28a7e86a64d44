/*
 * Connects the movies fragment to Hilt. It lazily builds one FragmentComponentManager and wraps
 * the host context in a Hilt ContextWrapper, which it returns from getContext and uses for the
 * cloned layout inflater. It routes the default ViewModel factory through Hilt and injects the
 * fragment on its first attach. Both onAttach overloads create the wrapper before injecting, and
 * the injected flag limits injection to a single call.
 */
package com.braredor.tv.ui.movies;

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

public abstract class Hilt_MoviesFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked creation in componentManager() hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextWrapperFixDisabled;
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentManagerLock;

    public Hilt_MoviesFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the Hilt wrapper as their context instead of the plain host context.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, (Fragment)this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), (Fragment)this);
            // This flag is read once, when the wrapper is made. getContext uses it to decide
            // whether a detached fragment returns null.
            this.contextWrapperFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Normally a detached fragment, whose host context is null, yields null. With the fix
        // disabled, the cached wrapper is returned instead.
        if (super.getContext() == null && !this.contextWrapperFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return (Context)this.contextWrapper;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // This fails when an earlier wrapper belongs to a different activity, that is, when the
        // same instance is attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // The androidx Fragment.onAttach(Context) calls this Activity overload when the host has
        // an activity, so both overloads can run for one attach. Setting the flag before injecting
        // makes injection happen only once.
        if (!this.injected) {
            this.injected = true;
            ((MoviesFragment_GeneratedInjector)this.generatedComponent()).injectMoviesFragment(UnsafeCasts.unsafeCast((Fragment)this));
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((MoviesFragment_GeneratedInjector)this.generatedComponent()).injectMoviesFragment(UnsafeCasts.unsafeCast((Fragment)this));
        }
    }
}
