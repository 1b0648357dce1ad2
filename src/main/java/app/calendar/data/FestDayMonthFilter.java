package app.calendar.data;

import com.velrobex.calendardatamodel.model.FestDay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the FestDays whose getMonth() equals month, in input order. For example, month 3 keeps
 * only entries with getMonth() 3.
 */
public final class FestDayMonthFilter
        extends rg.i_2
        implements yg.n_2 {
    public final int month;
    public Object list;

    public FestDayMonthFilter(int n, pg.d_2 continuation) {
        super(2, continuation);
        this.month = n;
    }

    @Override
    public final pg.d_2 create(Object obj,
                                           pg.d_2 continuation) {
        FestDayMonthFilter filter =
                new FestDayMonthFilter(this.month, continuation);
        // The list argument is stored here and read later in invokeSuspend.
        filter.list = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FestDayMonthFilter) create((List) obj,
                (pg.d_2) obj2)).invokeSuspend(lg.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qg.a_2 coroutineSingletons =
                qg.a_2.COROUTINE_SUSPENDED;
        Fc.p_2.d0(obj);
        // A new list is returned and the input is left as is; empty input gives an empty list.
        Collection arrayList =
                new ArrayList();
        for (Object festDay : (Iterable) (List) this.list) {
            if (((FestDay) festDay).getMonth() ==
                    this.month) {
                arrayList.add(festDay);
            }
        }
        return arrayList;
    }
}
