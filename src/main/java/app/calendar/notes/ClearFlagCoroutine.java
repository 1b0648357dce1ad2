/*
 * Sets a captured MutableState to false in a single step and completes without suspending. create
 * copies the state into a fresh instance tied to the given continuation, and invoke runs that
 * instance's invokeSuspend at once. Launching it therefore performs one write and ends.
 */
package app.calendar.notes;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flagState;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the resume result carries an exception, so a failed start
        // never reaches the write.
        ResultKt.throwOnFailure(result);
        // After this write, composables that read the state see false when they next recompose.
        this.flagState.setValue(false);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearFlagCoroutine(this.flagState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke creates a new instance, so one ClearFlagCoroutine can be launched any number
        // of times.
        return ((ClearFlagCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public ClearFlagCoroutine(MutableState flagState, Continuation continuation) {
        super(2, continuation);
        this.flagState = flagState;
    }
}
