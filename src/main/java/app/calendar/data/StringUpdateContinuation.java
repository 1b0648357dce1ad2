/*
 * Saves the repository and a text value across a suspended updateString call; on resumption it
 * records the outcome, sets the top bit of label and calls updateString on its owner again with
 * itself.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.updateString. */
public final class StringUpdateContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public String text;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public StringUpdateContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves the low step bits of label untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateString(null, this);
    }
}
