/*
 * Turns each emitted map of values into month data for one fixed Calendar. create copies the
 * captured repository and calendar into a new instance that holds the map. invokeSuspend then
 * passes the calendar and the map to CalendarRepository.buildMonthData without suspending.
 */
package app.calendar.data;

import java.util.Calendar;
import java.util.Map;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CalendarMapLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object values;

    public CalendarMapLambda(CalendarRepository repo, Calendar cal, Continuation completion) {
        super(2, completion);
        this.repository = repo;
        this.calendar = cal;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per value gives each map its own slot, so separate emissions never share
        // values.
        CalendarMapLambda lambda = new CalendarMapLambda(repository, calendar, completion);
        lambda.values = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CalendarMapLambda) create((Map) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resumed value; invoke always resumes with Unit.
        ResultKt.throwOnFailure($result);
        return CalendarRepository.buildMonthData(calendar, (Map) values);
    }

    public final CalendarRepository repository;
    public final Calendar calendar;
}
