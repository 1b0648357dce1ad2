/*
 * Wraps a dispatcher and an event so the dispatch can be posted or run later as a Runnable;
 * running it calls owner.dispatch(arg) once, and every kind value takes that same call.
 */
package app.ui.routing;

import events.Event;

public final class ActionRunnable implements Runnable {
    public final int kind;

    public final EventDispatcher owner;
    public final Event arg;

    public ActionRunnable(EventDispatcher owner, Event arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {

        final EventDispatcher owner = this.owner;
        final Event arg = this.arg;

        switch (kind) {
            case 0: {
                owner.dispatch(arg);
                break;
            }

            default: {
                owner.dispatch(arg);
                break;
            }
        }
    }
}
