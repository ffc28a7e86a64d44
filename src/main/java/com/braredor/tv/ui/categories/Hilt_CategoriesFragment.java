/*
 * Base class that gives CategoriesFragment Hilt injection. It wraps the host context so lookups
 * reach the fragment component, injects the fragment once on attach and swaps in Hilt's default
 * ViewModel factory. The component manager is created lazily under a lock and serves both
 * generatedComponent and injection. The component context is built on the first attach or
 * getContext call and kept afterwards.
 */
package com.braredor.tv.ui.categories;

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

public abstract class Hilt_CategoriesFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first check in componentManager sees a fully published instance
     * created on another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public ContextWrapper componentContext;
    /**
     * Set before injecting, so the two onAttach overloads together inject only once per instance.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Without a host context this returns null, as Fragment does, unless the fix is disabled;
        // in that case the existing wrapper is returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper context gives views inflated for this fragment the
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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

    public final void initializeComponentContext() {
        // The body runs once; later calls keep the first wrapper and the first flag value.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        // runs the superclass attach step
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Attaching again to a different activity fails this check with IllegalStateException,
        // while a first attach or the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CategoriesFragment_GeneratedInjector) this.generatedComponent()).injectCategoriesFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((CategoriesFragment_GeneratedInjector) this.generatedComponent()).injectCategoriesFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt ViewModels can be created; other ViewModels fall
        // through to the wrapped factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
