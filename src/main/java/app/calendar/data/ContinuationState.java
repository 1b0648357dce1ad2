/*
 * Holds the saved state of a paused refreshAll call on CalendarRepository. On resume it stores the
 * result and calls refreshAll again with itself.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public CalendarRepository owner;
    public boolean flag;
    public long offset;

    public ContinuationState(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is added while the lower 31 bits of label stay as they were. refreshAll is
        // called with false whatever the flag field holds.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshAll(false, this);
    }
}
