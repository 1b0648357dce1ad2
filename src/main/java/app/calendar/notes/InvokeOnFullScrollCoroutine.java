/*
 * Checks a Lottie animation's progress once and calls onFullyScrolled only when the progress is
 * exactly 1.0f. It neither suspends nor waits for the animation, so a progress of 0.99f simply
 * returns without a callback. The check runs again only if the coroutine is launched again. create
 * and invoke follow the usual pattern: a fresh instance per launch, then one synchronous
 * invokeSuspend.
 */
package app.calendar.notes;

import com.airbnb.lottie.compose.LottieAnimationState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeOnFullScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onFullyScrolled;
    public final LottieAnimationState progressState;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The exact float comparison means only a value equal to 1.0f fires the callback. For
        // example, 0.999f does not.
        if (((Number) this.progressState.getValue()).floatValue() == 1.0f) {
            this.onFullyScrolled.invoke();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy shares the same callback and animation state as this instance.
        return new InvokeOnFullScrollCoroutine(this.onFullyScrolled, this.progressState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((InvokeOnFullScrollCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public InvokeOnFullScrollCoroutine(Function0<Unit> onFullyScrolled, LottieAnimationState progressState, Continuation continuation) {
        super(2, continuation);
        this.onFullyScrolled = onFullyScrolled;
        this.progressState = progressState;
    }
}
