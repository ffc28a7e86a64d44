package com.braredor.tv.ui.search;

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

/**
 * Hilt base for SearchFragment. The injected flag keeps field injection to at most once per
 * instance, whichever onAttach overload runs first.
 */
public abstract class Hilt_SearchFragment extends Fragment implements GeneratedComponentManagerHolder {

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps super.getDefaultViewModelProviderFactory() with Hilt's default factories so
    // @HiltViewModel classes such as SearchViewModel can be built for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this,  super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // Inflaters cloned here carry the component context wrapper, so views inflated through them
    // see this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // The flag is only set once the wrapper exists, so before that a null super.getContext()
    // always yields null.
    if ( super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Built once. The flag is read from the same super.getContext() then and never refreshed.
   */
  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper( super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled( super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
     super.onAttach(activity);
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
  public final void onAttach(Context context) {
     super.onAttach(context);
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
