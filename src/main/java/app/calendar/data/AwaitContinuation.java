/*
 * Holds the state of one suspended awaitLoad call; when the coroutine resumes, invokeSuspend
 * stores the outcome and calls awaitLoad again, passing this same object as the continuation.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.awaitLoad. */
public final class AwaitContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public AwaitContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set, so the step bits in the low part of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitLoad(this);
    }
}
