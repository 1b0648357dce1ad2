/*
 * Keeps the context, calendar and mutex of a suspended loadForContext call; on resumption it
 * records the outcome and reenters the static loadForContext, handing over the owning repository
 * explicitly as the first argument.
 */
package app.calendar.data;

import android.content.Context;

import java.util.Calendar;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadForContext. */
public final class ContextCalendarContinuation extends ContinuationImpl {
    public Context context;
    public Calendar calendar;
    public Mutex guard;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public ContextCalendarContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR marks a resumption while the saved step bits below the sign bit stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.loadForContext(this.owner, null, null, this);
    }
}
