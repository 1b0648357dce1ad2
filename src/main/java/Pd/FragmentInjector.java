package Pd;

/**
 * Members injection of this package's fragment; the fragment component (app.di.ScopedComponent)
 * implements it. The fragment has no injected members.
 */
public interface FragmentInjector {
}
