/*
 * Wraps the activity's AppComponent and serves as the fragment-level component. A new one is made
 * on each build of AppComponent's fragment builder, and its factory request is forwarded to the
 * wrapped component, which builds a fresh factory per call.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class ScopedComponent implements Uc.FragmentInjector,
        Vc.FragmentInjector,
        Xc.FragmentInjector,
        ad.FragmentInjector,
        xd.FragmentInjector,
        Pd.FragmentInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
    public final AppComponent component;

    public ScopedComponent(AppComponent component) {
        this.component = component;
    }

    /** A fragment's view models come from the same factory as its activity's. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return component.getHiltInternalFactoryFactory();
    }

}
