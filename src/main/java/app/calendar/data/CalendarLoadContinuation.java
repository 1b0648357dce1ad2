/*
 * Keeps the repository and calendar of a suspended loadForCalendar call; on resumption it records
 * the outcome in result and calls loadForCalendar again with itself as the continuation.
 */
package app.calendar.data;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadForCalendar. */
public final class CalendarLoadContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public Calendar calendar;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public CalendarLoadContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit leaves the stored step number in the low bits as it was.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadForCalendar(null, this);
    }
}
