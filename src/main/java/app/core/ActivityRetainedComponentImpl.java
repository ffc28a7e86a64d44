/*
 * Backs Hilt's activity-retained scope. It holds the singleton component it was made from and one
 * retained lifecycle created at construction. It hands out builders whose build joins both into a
 * new HiltGraphComponent.
 */
package app.core;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that outlives an activity's configuration changes (Hilt's ActivityRetainedC): it
 * keeps one retained lifecycle and builds the activity components.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Parent scope, passed on to every activity component built below.
     */
    public final SingletonComponentImpl singletonComponent;
    /**
     * Made once per instance in the field initializer, so getActivityRetainedLifecycle returns the
     * same object on every call.
     */
    public final ActivityRetainedLifecycle retainedLifecycle =
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity argument is not kept; returning this lets the call chain straight
                // into build.
                return this;
            }

            @Override
            public HiltGraphComponent build() {
                // Each build call makes a new component that shares this retained component and
                // its singleton parent.
                return new HiltGraphComponent(singletonComponent, ActivityRetainedComponentImpl.this);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycle;
    }
}
