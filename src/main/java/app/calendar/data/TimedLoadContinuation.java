/*
 * Keeps the repository, a saved value and a long time of a suspended loadTimed call; on resumption
 * it records the outcome and calls the static loadTimed, passing the owning repository explicitly
 * first.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadTimed. */
public final class TimedLoadContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public Object savedValue;
    public long time;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public TimedLoadContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit is set; the step bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.loadTimed(this.owner, 0L, this);
    }
}
