/*
 * Keeps the state of a suspended loadFestDays call, with slots for a Context and a name across the
 * pause. On resume it stores the result, sets the sign bit of label and calls loadFestDays with
 * two nulls and itself.
 */
package app.calendar.data;

import android.content.Context;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFestDaysContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public Context ctx;
    public String name;

    public LoadFestDaysContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE leaves the lower 31 bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadFestDays(null,
                null, this);
    }
}
