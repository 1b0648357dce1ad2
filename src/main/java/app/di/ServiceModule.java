package app.di;

import inject.InstanceSource;
import inject.Memoizer;

public final class ServiceModule implements retained.RetainedComponent, retained.ActivityBuilderEntryPoint,
        generated.GraphComponent {
    public final ServiceModule self = this;

    public final AppGraph graph;

    public final InstanceSource instanceProvider;

    public ServiceModule(AppGraph graph) {
        this.graph = graph;
        // Memoized once at construction so repeated get calls share one holder.
        instanceProvider = Memoizer.memoize(new InstanceProvider());
    }

}
