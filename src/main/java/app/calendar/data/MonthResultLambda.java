/*
 * Converts each emitted CalMonth into a DataResult. A present month becomes a success; a null one
 * becomes an error whose exception text is the generic error string taken from the repository
 * context.
 */
package app.calendar.data;

import com.velrobex.japancalendar.R;

import com.velrobex.calendardatamodel.model.CalMonth;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MonthResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object month;

    public MonthResultLambda(CalendarRepository repo, Continuation completion) {
        super(2, completion);
        this.repository = repo;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create builds a fresh instance that holds the value, and invoke runs it at once with
        // Unit, so the result comes back without suspending.
        MonthResultLambda lambda = new MonthResultLambda(repository, completion);
        lambda.month = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MonthResultLambda) create((CalMonth) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        CalMonth calMonth = (CalMonth) month;
        DataResult result;
        if (calMonth != null) {
            result = DataResultCompanion.success(calMonth);
        } else {
            // A null month is turned into an error value rather than a thrown exception, so
            // collectors receive it like any other result.
            result = DataResultCompanion.error(new Exception(repository.context.getString(R.string.error_generic)));
        }
        return result;
    }

    public final CalendarRepository repository;
}
