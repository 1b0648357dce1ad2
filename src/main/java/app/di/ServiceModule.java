package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServiceModule implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        GeneratedComponent {
    public final ServiceModule self = this;

    public final AppGraph graph;

    public final Provider instanceProvider;

    public ServiceModule(AppGraph graph) {
        this.graph = graph;
        // Memoized once at construction so repeated get calls share one holder.
        instanceProvider = DoubleCheck.provider(new InstanceProvider());
    }

}
