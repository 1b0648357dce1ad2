/*
 * Keeps the state of a suspended loadDays call on CalendarRepository. Each resume stores the
 * result, sets the top bit of label and calls loadDays again with this object.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDaysContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public CalendarRepository owner;

    public LoadDaysContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes, so a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadDays(this);
    }
}
