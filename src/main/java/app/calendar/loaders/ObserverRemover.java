/*
 * Compose dispose result that removes a lifecycle observer from its owner when the effect leaves
 * composition.
 */
package app.calendar.loaders;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

// Dispose result that detaches the observer from the owner's lifecycle.
public final class ObserverRemover implements DisposableEffectResult {
    /**
     * Both variant values lead to the same removal.
     */
    public final int $switch_table$0;
    public final LifecycleObserver observer;
    public final LifecycleOwner owner;

    public ObserverRemover(LifecycleOwner lifecycleOwner, LifecycleObserver lifecycleObserver, int variant) {
        this.$switch_table$0 = variant;
        this.owner = lifecycleOwner;
        this.observer = lifecycleObserver;
    }

    @Override
    public final void dispose() {
        switch (this.$switch_table$0) {
            case 0:
                // The lifecycle is fetched from the owner at dispose time, not when this object is
                // built.
                this.owner.getLifecycle().removeObserver(this.observer);
                break;
            default:
                this.owner.getLifecycle().removeObserver(this.observer);
                break;
        }
    }
}
