/*
 * Fetches a stored string through AnalyticsTracker, as a suspend block on a coroutine scope. If a
 * RemoteConfigException is thrown it falls back to "0". create ignores the scope and builds a new
 * instance with arity 2, and invoke runs its body at once without suspending.
 */
package app.calendar.data;

import com.velrobex.remoteconfig.RemoteConfigException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import analytics.AnalyticsTracker;

public final class RemoteConfigStringFetcher
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(
            Object obj, Continuation continuation) {
        return new RemoteConfigStringFetcher(2,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoteConfigStringFetcher)
                create((CoroutineScope) obj,
                        (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            Object obj) {
        String value;
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // lets the checked exception be caught below
            if (false) {
                throw (RemoteConfigException) null;
            }
            // Whatever getStoredValue returns, null included, is passed straight back.
            value = AnalyticsTracker.getStoredValue();
        } catch (RemoteConfigException remoteConfigException) {
            // The stack trace is printed and the error goes no further, so the caller sees "0" as
            // if it were the stored value.
            remoteConfigException.printStackTrace();
            value = "0";
        }
        return value;
    }

    /**
     * i is the function arity given to SuspendLambda; create always passes 2.
     */
    public RemoteConfigStringFetcher(
            int i, Continuation continuation) {
        super(i,
                continuation);
    }
}
