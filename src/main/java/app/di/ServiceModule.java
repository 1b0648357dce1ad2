/*
 * Acts as the activity-retained Hilt component, holding the shared AppGraph and a cached retained
 * lifecycle. Its activity builder creates AppComponents that receive both the graph and this
 * component.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServiceModule implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    public final ServiceModule self = this;

    public final AppGraph graph;

    public final Provider instanceProvider;

    public ServiceModule(AppGraph graph) {
        this.graph = graph;
        // DoubleCheck makes the first get create the RetainedLifecycleImpl and every later get
        // return that same object; without it each call would make a new lifecycle.
        instanceProvider = DoubleCheck.provider(new InstanceProvider());
    }

    /** Builds each activity's component (AppComponent) over this retained component. */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build makes a new AppComponent, so every activity gets its own while
                // sharing this retained component.
                return new AppComponent(graph, ServiceModule.this);
            }
        };
    }

    /** The retained lifecycle, cleared with the activity's retained view models. */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Two calls return the same RetainedLifecycleImpl, which the cast treats as the retained
        // lifecycle.
        return (ActivityRetainedLifecycle) instanceProvider.get();
    }

}
