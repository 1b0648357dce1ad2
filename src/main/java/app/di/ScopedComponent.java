package app.di;

/**
 * Fragment-level injector. It keeps its parent AppComponent to reach activity and app bindings.
 */
public final class ScopedComponent implements Uc.FragmentInjector,
        Vc.FragmentInjector,
        Xc.FragmentInjector,
        ad.FragmentInjector,
        xd.FragmentInjector,
        Pd.FragmentInjector,
        components.FragmentEntryPoint,
        generated.GraphComponent {
    public final AppComponent component;

    public ScopedComponent(AppComponent component) {
        this.component = component;
    }

}
