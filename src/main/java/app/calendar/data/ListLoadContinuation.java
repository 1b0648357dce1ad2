/*
 * Keeps an ArrayList of items across a suspended loadList call; on resumption it stores the
 * outcome and calls loadList again with itself as the continuation.
 */
package app.calendar.data;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadList. */
public final class ListLoadContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public ListLoadContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The step bits in the low part of label are left as they are.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadList(null, this);
    }
}
