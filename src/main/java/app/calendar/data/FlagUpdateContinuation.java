/*
 * Saves the repository, a text value and a boolean across a suspended updateFlag call; on
 * resumption it stores the outcome and calls updateFlag again with itself as the continuation.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.updateFlag. */
public final class FlagUpdateContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public String text;
    public boolean flag;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public FlagUpdateContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the top bit without touching the step bits below it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateFlag(false, this);
    }
}
