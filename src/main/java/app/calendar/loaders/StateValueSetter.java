/*
 * Coroutine body that writes the given index into the view model's selectedIndex flow. create
 * makes a fresh copy for each start, and invoke runs that copy's body at once. The body finishes
 * without suspending.
 */
package app.calendar.loaders;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

// Stores the given index in the view model's selected-index state flow.
public final class StateValueSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReminderViewModel this$0;
    public final int $value;

    public StateValueSetter(ReminderViewModel reminderViewModel, int value, Continuation continuation) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, continuation);
        this.$value = value;
        this.this$0 = reminderViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StateValueSetter(this.this$0, this.$value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateValueSetter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any write.
        ResultKt.throwOnFailure(result);
        MutableStateFlow stateFlow = this.this$0.selectedIndex;
        // Compare-and-set retry: if another writer changes the value between the read and the
        // swap, the loop reads again until the new index is stored. Example: current 3, target 5,
        // and no competing writer means the swap 3 to 5 succeeds on the first pass.
        while (true) {
            Object value = stateFlow.getValue();
            ((Number) value).intValue();
            if (stateFlow.compareAndSet(value, new Integer(this.$value))) {
                return Unit.INSTANCE;
            }
        }
    }
}
