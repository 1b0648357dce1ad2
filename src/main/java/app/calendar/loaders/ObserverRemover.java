package app.calendar.loaders;

// Dispose result that detaches the observer from the owner's lifecycle.
public final class ObserverRemover implements Z.C_2 {
    public final int $switch_table$0;
    public final androidx.lifecycle.t_2 observer;
    public final androidx.lifecycle.v_2 owner;

    /**
     * The variant only selects a switch branch.
     */
    public ObserverRemover(androidx.lifecycle.v_2 lifecycleOwner, androidx.lifecycle.t_2 lifecycleObserver, int variant) {
        this.$switch_table$0 = variant;
        this.owner = lifecycleOwner;
        this.observer = lifecycleObserver;
    }

    @Override
    public final void p() {
        switch (this.$switch_table$0) {
            case 0:
                this.owner.l().l1(this.observer);
                break;
            default:
                this.owner.l().l1(this.observer);
                break;
        }
    }
}
