/*
 * Resume hook for a suspended initRemoteConfig call that keeps only the outcome and label; on
 * resumption it records the outcome, sets the top bit of label and calls initRemoteConfig on its
 * owner again with itself.
 */
package app.calendar.data;

import com.velrobex.remoteconfig.RemoteConfigInitalisationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.initRemoteConfig. */
public final class RemoteConfigContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public RemoteConfigContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.initRemoteConfig(this);
    }
}
