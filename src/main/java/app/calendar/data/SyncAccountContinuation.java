/*
 * Keeps the state of a suspended syncAccount call on CalendarRepository. Each resume stores the
 * result, sets the sign bit of label and calls syncAccount again with this object.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAccountContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public CalendarRepository owner;
    public boolean flag;

    public SyncAccountContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // syncAccount is called with null and false, not with the value of the flag field.
        return this.repository
                .syncAccount(null, false, this);
    }
}
