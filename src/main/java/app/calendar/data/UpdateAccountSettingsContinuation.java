/*
 * Keeps the state of a suspended updateAccountSettings call on CalendarRepository, with a slot for
 * AccountSettings across the pause. On resume it saves the result, sets the sign bit of label and
 * calls updateAccountSettings with null and itself.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateAccountSettingsContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public CalendarRepository owner;
    /**
     * Slot for settings held across the pause; this class never writes it.
     */
    public AccountSettings settings;

    public UpdateAccountSettingsContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateAccountSettings(
                null, this);
    }
}
