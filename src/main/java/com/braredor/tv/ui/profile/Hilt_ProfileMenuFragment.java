/*
 * Hilt base class for the profile menu fragment. It lazily builds one FragmentComponentManager and
 * wraps the host context in a Hilt-aware ContextWrapper. On the first attach it injects the
 * fragment through ProfileMenuFragment_GeneratedInjector. getContext returns that cached wrapper,
 * and each layout inflater is cloned around a fresh wrapper, so views see the fragment component.
 * Either onAttach overload runs ensureContextWrapper before injecting.
 */
package com.braredor.tv.ui.profile;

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

public abstract class Hilt_ProfileMenuFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Null until first attach or the first getContext while attached; after that it is reused.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read once, together with the wrapper, from the host context.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile for the double-checked locking in componentManager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so injection happens on whichever runs first and never
     * again.
     */
    public boolean injected = false;

    public Hilt_ProfileMenuFragment() {
        super();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The unlocked check avoids the lock after creation; the locked check stops two threads
        // from each building a manager.
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    /**
     * Built only once. Later calls keep the first wrapper, so reattaching to another activity is
     * caught by the state check in onAttach(Activity).
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
                    super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Detached with the fix on returns null; with the fix disabled, a detached fragment still
        // gets the wrapper made on an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Marks the superclass call as made
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper exists but was built for a different
        // activity than the one now attaching.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads get here. The injected flag keeps injection to at most once.
        if (!injected) {
            injected = true;
            ((ProfileMenuFragment_GeneratedInjector) generatedComponent())
                    .injectProfileMenuFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Unlike the Activity overload, this path does not compare the new context against an
        // existing wrapper.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ProfileMenuFragment_GeneratedInjector) generatedComponent())
                    .injectProfileMenuFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on every call here, unlike contextWrapper, which is cached.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory as its delegate, so Hilt view models come from the
        // fragment component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
