/*
 * Keeps the state of a suspended loadCalendarData call. On resume it saves the result, sets the
 * sign bit of label and calls the static CalendarRepository.loadCalendarData with the repository,
 * null and itself.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCalendarDataContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    /**
     * This class never writes these fields. They are slots for values kept across the pause.
     */
    public Object first;
    public Object second;
    public int index;
    public boolean enabled;
    public String key;
    public String value;

    public LoadCalendarDataContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.loadCalendarData(
                this.repository, null, this);
    }
}
