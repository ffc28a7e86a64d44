/*
 * Abstract fragment base that gives FavoritesFragment its Hilt setup. It builds one
 * FragmentComponentManager when first asked and wraps the fragment's context and layout inflater
 * in Hilt context wrappers. On the first onAttach it injects the fragment's fields through the
 * FavoritesFragment_GeneratedInjector entry point. The wrapper is always created before the
 * generated component is requested.
 */
package com.braredor.tv.ui.favorites;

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

public abstract class Hilt_FavoritesFragment extends Fragment implements GeneratedComponentManagerHolder {
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Set only in ensureContext, together with the wrapper. Until then it stays false, so
     * getContext returns null while nothing is attached.
     */
    public boolean contextFixDisabled;
    public ContextWrapper contextWrapper;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads can run for a single attach; this flag makes injection happen at
     * most once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Get the FragmentComponentManager, creating it on first use.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    /**
     * Does nothing after the first call, so the wrapper and the flag are each computed once and
     * then kept across later detaches.
     */
    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is still false, so the
        // method returns null. After a detach it returns the old wrapper only if the fix is
        // disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }

        ensureContext();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The state check fails if the fragment is attached again to a different activity than the
        // one its wrapper was built for.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((FavoritesFragment_GeneratedInjector) this.generatedComponent())
                    .injectFavoritesFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((FavoritesFragment_GeneratedInjector) this.generatedComponent())
                    .injectFavoritesFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the Hilt wrapper, so views inflated for this fragment see
        // the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
