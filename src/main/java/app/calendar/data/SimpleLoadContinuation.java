/*
 * Holds the repository and a text value across a suspended loadSimple call; on resumption it
 * records the outcome, sets the top bit of label and reenters loadSimple with itself.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadSimple. */
public final class SimpleLoadContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public String text;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public SimpleLoadContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSimple(this);
    }
}
