/*
 * Maps each Lifecycle.Event ordinal to a case number; only ON_CREATE gets 1, and every other slot
 * stays 0.
 */
package app.calendar.loaders;

import androidx.lifecycle.Lifecycle;

// Ordinal mapping used by switches over lifecycle events.
public abstract class LifecycleEventMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            // A NoSuchFieldError is swallowed so the map still builds if the constant is absent at
            // runtime.
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
