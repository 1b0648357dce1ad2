/*
 * Keeps the state of a suspended loadAccountSettings call on CalendarRepository. When resumed it
 * stores the result, sets the sign bit of label and calls loadAccountSettings again with itself.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAccountSettingsContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    /**
     * Slot for a repository held across the pause; this class never writes it.
     */
    public CalendarRepository owner;

    public LoadAccountSettingsContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadAccountSettings(this);
    }
}
