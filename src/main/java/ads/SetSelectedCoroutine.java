/*
 * Coroutine body that stores activityHolder into the view model's activityHolder field when run.
 * It never suspends, so invoke completes the whole assignment on the calling thread before
 * returning Unit.
 */
package ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.calendar.loaders.ActivityHolder;

public final class SetSelectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HolidayScreenViewModel viewModel;
    public final ActivityHolder activityHolder;

    public SetSelectedCoroutine(final HolidayScreenViewModel viewModel, final ActivityHolder activityHolder, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.activityHolder = activityHolder;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The scope argument is not needed, so create only binds the continuation to a new
        // instance with the same view model and holder.
        return new SetSelectedCoroutine(this.viewModel, this.activityHolder, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final SetSelectedCoroutine coroutine = (SetSelectedCoroutine) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the field is written.
        ResultKt.throwOnFailure(o);
        this.viewModel.activityHolder = this.activityHolder;
        return Unit.INSTANCE;
    }
}
