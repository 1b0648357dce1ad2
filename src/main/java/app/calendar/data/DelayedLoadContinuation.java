/*
 * Carries the repository and three saved long times of a suspended delayedLoad call; when resumed
 * it stores the outcome and calls delayedLoad again with itself as the continuation.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.delayedLoad. */
public final class DelayedLoadContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public long firstTime;
    public long secondTime;
    public long thirdTime;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public DelayedLoadContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit leaves the stored step bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.delayedLoad(0L, this);
    }
}
