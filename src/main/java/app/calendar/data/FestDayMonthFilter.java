/*
 * Filters a list of FestDay items down to those in one month, as a two-argument suspend function
 * that finishes without suspending. create copies the captured month into a new instance and
 * stores the list on it. invoke calls create and runs the body straight away, so each call works
 * on its own list.
 */
package app.calendar.data;

import com.velrobex.calendardatamodel.model.FestDay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FestDayMonthFilter
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    /**
     * Compared with FestDay.getMonth using int equality, so it must use the same month numbering
     * that FestDay uses.
     */
    public final int month;
    public Object list;

    public FestDayMonthFilter(int n, Continuation continuation) {
        super(2, continuation);
        this.month = n;
    }

    @Override
    public final Continuation create(Object obj,
                                           Continuation continuation) {
        FestDayMonthFilter filter =
                new FestDayMonthFilter(this.month, continuation);
        filter.list = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FestDayMonthFilter) create((List) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Collection arrayList =
                new ArrayList();
        // Keeps the input order and leaves the input list untouched. An empty list or no match
        // gives an empty new ArrayList, and any element that is not a FestDay throws
        // ClassCastException.
        for (Object festDay : (Iterable) (List) this.list) {
            if (((FestDay) festDay).getMonth() ==
                    this.month) {
                arrayList.add(festDay);
            }
        }
        return arrayList;
    }
}
