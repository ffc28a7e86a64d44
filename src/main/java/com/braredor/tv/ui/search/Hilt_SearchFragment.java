package com.braredor.tv.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.a;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.core.jK;

/**
 * Hilt base for SearchFragment. The injected flag keeps field injection to at most once per
 * instance, whichever of u() or v() runs first.
 */
public abstract class Hilt_SearchFragment extends a implements GeneratedComponentManagerHolder {

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final jK a() {
    // Wraps the factory from super.a() with Hilt's default factories so @HiltViewModel classes
    // such as SearchViewModel can be built for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this,  super.a());
  }

  @Override
  public final LayoutInflater A(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.A(savedInstanceState);
    // Inflaters cloned here carry the component context wrapper, so views inflated through them
    // see this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context i() {
    // The flag is only set once the wrapper exists, so before that a null super.i() always yields
    // null.
    if ( super.i() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Built once. The flag is read from the same super.i() at that moment and never refreshed.
   */
  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper( super.i(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled( super.i());
    }
  }

  @Override
  public final void u(Activity activity) {
     F = true;
    ContextWrapper wrapper = componentContext;
    // A repeat call must come from the Activity already wrapped; otherwise checkState throws
    // IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((SearchFragment_GeneratedInjector) generatedComponent())
          .injectSearchFragment(((SearchFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final void v(Context context) {
     super.v(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((SearchFragment_GeneratedInjector) generatedComponent())
          .injectSearchFragment(((SearchFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; volatile publishes the manager safely to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }
}
