/*
 * Resume hook for a suspended fetchState call holding only the outcome and label; on resumption it
 * records the outcome, sets the top bit of label and calls fetchState again with itself.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.fetchState. */
public final class RepositoryStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public RepositoryStateContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchState(this);
    }
}
