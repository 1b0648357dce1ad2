/*
 * Supplies objects on demand through a no-argument function. The kind picks what is made: a new
 * HashMap, or whatever DefaultFactories.create returns.
 */
package app.calendar.data;

import java.util.HashMap;

import factory.DefaultFactories;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryLambda
        extends Lambda
        implements Function0 {
    public static final FactoryLambda MAP_FACTORY =
            new FactoryLambda(0, 0);
    public static final FactoryLambda DEFAULT_FACTORY =
            new FactoryLambda(0, 1);
    public final int kind;

    public FactoryLambda(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        // Kind 0, as in MAP_FACTORY, gives a new HashMap on every call. Any other kind, such as
        // DEFAULT_FACTORY's 1, goes to DefaultFactories.
        switch (this.kind) {
            case 0:
                return new HashMap();
            default:
                return DefaultFactories.create();
        }
    }
}
