package com.braredor.tv.ui.series;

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
 * Hilt base for SeriesFragment. The injected flag keeps field injection to one run per instance,
 * whichever onAttach overload comes first.
 */
public abstract class Hilt_SeriesFragment extends Fragment implements GeneratedComponentManagerHolder {

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps super.getDefaultViewModelProviderFactory() with Hilt's default factories so Hilt
    // view models can be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this,  super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater =  super.onGetLayoutInflater(savedInstanceState);
    // Inflaters cloned here carry the component context wrapper, so inflated views see this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // The flag is set only when the wrapper is built, so a null super.getContext() before then
    // always returns null.
    if ( super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Runs its body once. The flag comes from the same super.getContext() and is never refreshed.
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
    // Re-attaching with a different Activity than the wrapped one makes checkState throw
    // IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((SeriesFragment_GeneratedInjector) generatedComponent())
          .injectSeriesFragment(((SeriesFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final void onAttach(Context context) {
     super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((SeriesFragment_GeneratedInjector) generatedComponent())
          .injectSeriesFragment(((SeriesFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The volatile field makes the manager visible to other threads once
    // created.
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
