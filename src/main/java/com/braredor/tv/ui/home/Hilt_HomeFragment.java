/*
 * Base class that HomeFragment extends to get Hilt injection. It wraps the host context in a
 * component context, builds the fragment's component manager on first use and, on the first
 * attach, casts that component to HomeFragment_GeneratedInjector to fill HomeFragment's injected
 * fields. The same wrapped context backs getContext and the layout inflater. The view model
 * factory is wrapped so that Hilt can create annotated view models such as HomeViewModel.
 */
package com.braredor.tv.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_HomeFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by initComponentContext and then reused; nothing here resets it, so it survives a
   * detach.
   */
  public ContextWrapper componentContext;

  /**
   * Read from the host context at the moment componentContext is built. It is false until then, so
   * getContext returns null before the first attach.
   */
  public boolean contextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the component context wrapper in place of the plain host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  // Wraps the host context once so that injected dependencies see the Hilt component context.
  public final void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates the view models it knows, such as HomeViewModel, and hands any other
    // class to the default factory passed here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // After a detach super.getContext() is null. With the fix enabled this returns null, as a
    // plain fragment would; with it disabled, the cached wrapper is still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Throws IllegalStateException when the fragment was already wrapped for a different activity,
    // for example when a retained instance is attached to a new one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The flag makes injection run once, even when both onAttach overloads run for the same
    // attach.
    if (!injected) {
      injected = true;
      ((HomeFragment_GeneratedInjector) this.generatedComponent()).injectHomeFragment((HomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      ((HomeFragment_GeneratedInjector) this.generatedComponent()).injectHomeFragment((HomeFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
