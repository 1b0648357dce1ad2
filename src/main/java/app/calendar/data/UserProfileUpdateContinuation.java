/*
 * Holds a saved value and the profile of a suspended updateUserProfile call; on resumption it
 * records the outcome, sets the top bit of label and calls updateUserProfile on its owner again
 * with itself.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.updateUserProfile. */
public final class UserProfileUpdateContinuation extends ContinuationImpl {
    public Object savedValue;
    public UpdateUserProfile profile;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public UserProfileUpdateContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The cast fixes the static type of the first argument, and that type decides which
        // updateUserProfile signature the call binds to.
        return this.owner.updateUserProfile((UpdateUserProfile) null, this);
    }
}
