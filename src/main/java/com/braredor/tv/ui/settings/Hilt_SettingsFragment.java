/*
 * Supplies the settings fragment's injection component and injects the fragment once on attach.
 * componentManager() creates a FragmentComponentManager on first call, and ensureContextWrapper
 * caches a wrapped context that getContext and onGetLayoutInflater hand out. Both onAttach
 * overloads inject through generatedComponent(), and the injected flag stops a second injection.
 */
package com.braredor.tv.ui.settings;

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

public abstract class Hilt_SettingsFragment extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Being volatile, together with componentLock, lets componentManager() create the manager once.
    * Other threads can then read it without taking the lock.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public ContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   public boolean injected = false;

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflaters obtained for this fragment are cloned over the component's context wrapper, so
      // views inflated through them resolve against that wrapper and not the bare host context.
      return inflater.cloneInContext(
          FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final FragmentComponentManager componentManager() {
     if (componentManager == null) {
       synchronized (componentLock) {
         if (componentManager == null) {
           componentManager = new FragmentComponentManager(this);
         }
       }
     }
     return componentManager;
   }

   public final void ensureContextWrapper() {
     if (contextWrapper == null) {
       contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
       contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
     }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     return DefaultViewModelFactories.getFragmentFactory(
         this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
     return componentManager().generatedComponent();
   }

   @Override
  public final Context getContext() {
    // With no host context, null is returned unless the flag read in ensureContextWrapper is set.
    // If it is set, the wrapper cached on an earlier call is returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
     ensureContextWrapper();
     return contextWrapper;
   }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must belong to the same activity, so attaching to a
    // different one fails this state check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag is set before injecting, so injection happens at most once per instance even when
    // both onAttach overloads run.
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
    }
  }

   @Override
   public final void onAttach(Context context) {
     super.onAttach(context);
     ensureContextWrapper();
     if (!injected) {
       injected = true;
       ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
     }
   }
}
