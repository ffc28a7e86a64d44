/*
 * Supplies the view-model store, saved-state registry, lifecycle and view-model factory for the
 * object held in fragment. The lifecycle tracker and saved-state controller are created lazily by
 * initialize(), which the store, registry and lifecycle getters each call first, and the ready
 * callback runs once at that moment. The default factory is either the one reported by
 * fragment.a() or a StateAwareFactory built once from the Application found by unwrapping
 * contexts.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.Map;

public final class FragmentOwner implements FactoryProvider, SavedStateHolder, ProviderHolder {
    /**
     * Cache for getDefaultViewModelProviderFactory. It is overwritten on every call in which
     * fragment.a() is not equal to fragment.S.
     */
    public ModelFactory defaultFactory;
    public final androidx.fragment.app.a fragment;
    /**
     * Null until initialize() runs; once it is non-null, setup has been done.
     */
    public LifecycleTracker lifecycleRegistry = null;
    public StateController savedStateController = null;
    public final ModelStore viewModelStore;
    public final ReadyCallback readyCallback;

    public FragmentOwner(androidx.fragment.app.a fragment, ModelStore viewModelStore, ReadyCallback readyCallback) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.readyCallback = readyCallback;
    }

    @Override
    public final ModelFactory getDefaultViewModelProviderFactory() {
        androidx.fragment.app.a fragment = this.fragment;
        ModelFactory factory = fragment.a();
        if (!factory.equals(fragment.S)) {
            this.defaultFactory = factory;
            return factory;
        }
        if (this.defaultFactory == null) {
            Context context = fragment.K().getApplicationContext();
            Application application;
            // Unwrap the context until the Application is found
            while (true) {
                application = null;
                if (!(context instanceof ContextWrapper)) {
                    break;
                }
                // Application is itself a ContextWrapper, so this check must come after the
                // wrapper check inside the loop. A chain that ends in a plain Context leaves
                // application null, and the factory then receives that null.
                if (context instanceof Application) {
                    application = (Application) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            this.defaultFactory = new StateAwareFactory(application, fragment, fragment.g);
        }
        return this.defaultFactory;
    }

    @Override
    public final ExtrasMap getViewModelCreationExtras() {
        androidx.fragment.app.a fragment = this.fragment;
        Context context = fragment.K().getApplicationContext();
        Application application;
        while (true) {
            application = null;
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            if (context instanceof Application) {
                application = (Application) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        ExtrasMap extras = new ExtrasMap();
        Map map = extras.map;
        // A missing Application is left out of the map instead of being stored as null.
        if (application != null) {
            map.put(FactoryKeys.APPLICATION, application);
        }
        map.put(StateKeys.SAVED_STATE_OWNER, fragment);
        map.put(StateKeys.STORE_OWNER, this);
        Bundle bundle = fragment.g;
        if (bundle != null) {
            map.put(StateKeys.DEFAULT_ARGS, bundle);
        }
        return extras;
    }

    @Override
    public final ModelStore getViewModelStore() {
        initialize();
        return this.viewModelStore;
    }

    @Override
    public final StateRegistry getSavedStateRegistry() {
        initialize();
        return (StateRegistry) this.savedStateController.registry;
    }

    public final void handleLifecycleEvent(LifecycleEvent event) {
        // Does not call initialize(), so one of the getters or initialize() must have run first.
        // Otherwise lifecycleRegistry is still null here.
        this.lifecycleRegistry.handleEvent(event);
    }

    @Override
    public final LifecycleTracker getLifecycle() {
        initialize();
        return this.lifecycleRegistry;
    }

    public final void initialize() {
        // The registry is assigned before attach() and before the callback runs, so a nested call
        // to initialize() from either returns without repeating setup.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleTracker(this);
            StateController controller = new StateController(this);
            this.savedStateController = controller;
            controller.attach();
            this.readyCallback.run();
        }
    }
}
