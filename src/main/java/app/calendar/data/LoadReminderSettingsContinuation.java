/*
 * Keeps the state of a suspended loadReminderSettings call on CalendarRepository. Each resume
 * stores the result, sets the sign bit of label and calls loadReminderSettings with null and this
 * object.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadReminderSettingsContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public CalendarRepository owner;
    /**
     * Slot for a string kept across the pause; this class never assigns it.
     */
    public String key;

    public LoadReminderSettingsContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadReminderSettings(
                null, this);
    }
}
