/*
 * Resume hook for a suspended CalendarEventSource.loadEvents call; it keeps no locals, only the
 * outcome and label, and on resumption calls loadEvents again on its owner with itself.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarEventSource.loadEvents. */
public final class EventSourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CalendarEventSource owner;

    public EventSourceContinuation(CalendarEventSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label changes.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadEvents(null, this);
    }
}
