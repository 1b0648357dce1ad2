/*
 * Keeps the state of a suspended loadUserProfile call on CalendarRepository, with a slot for a
 * UserProfile across the pause. On resume it stores the result, sets the sign bit of label and
 * calls loadUserProfile with null and itself.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUserProfileContinuation extends ContinuationImpl {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public CalendarRepository owner;
    /**
     * Slot for a profile kept across the pause; this class never writes it.
     */
    public UserProfile profile;

    public LoadUserProfileContinuation(
            CalendarRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadUserProfile(null,
                this);
    }
}
