/*
 * Adds Hilt injection plumbing under LoginFragment. On attach it wraps the host context, lazily
 * creates the fragment's component manager, and injects the LoginFragment once through
 * LoginFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out that wrapper
 * instead of the raw context. getDefaultViewModelProviderFactory routes view-model creation
 * through Hilt.
 */
package com.braredor.tv.ui.login;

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

public abstract class Hilt_LoginFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that the unlocked first read in componentManager sees a fully built manager that
   * another thread published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  /**
   * Set before injecting, so injection runs once even when both onAttach overloads run or the
   * fragment attaches again.
   */
  public boolean injected = false;

  @Override
      public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

  /**
   * Created once and kept across detach. onAttach rejects a later attach to a different activity
   * because this wrapper still points at the first one.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  @Override
      public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models marked @HiltViewModel, such as
        // LoginViewModel, are built by Hilt with their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning the inflater with the wrapper gives views inflated here the same Hilt-aware context
    // that getContext returns.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
        public final Context getContext() {
          // A detached fragment has a null super context; unless the fix is disabled, null is
          // returned rather than the stale wrapper.
          if (super.getContext() == null && !disableGetContextFix) {
            return null;
          }
          initContextWrapper();
          return contextWrapper;
      }

    public final void initContextWrapper() {
          if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
          }
      }

  @Override
  public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
          synchronized (lock) {
            // The second null test, inside the lock, stops two threads that both passed the first
            // test from each creating a manager.
            if (componentManager == null) {
              componentManager = new FragmentComponentManager(this);
            }
          }
        }
        return componentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Fails when a wrapper already exists but belongs to another activity, as happens when a
    // retained fragment is reattached.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
            LoginFragment_GeneratedInjector loginFragment_generatedinjector = (LoginFragment_GeneratedInjector) generatedComponent();
            LoginFragment loginFragment = (LoginFragment) UnsafeCasts.unsafeCast(this);
      loginFragment_generatedinjector.injectLoginFragment(loginFragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
            LoginFragment_GeneratedInjector loginFragment_generatedinjector = (LoginFragment_GeneratedInjector) generatedComponent();
            LoginFragment loginFragment = (LoginFragment) UnsafeCasts.unsafeCast(this);
      loginFragment_generatedinjector.injectLoginFragment(loginFragment);
    }
  }
}
