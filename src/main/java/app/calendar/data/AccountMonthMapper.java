/*
 * Combines a map and a calendar month with a fixed AccountSettings and list into one MonthData. It
 * does this as a three-argument suspend function whose body never suspends. Each invoke call
 * builds a new instance that carries the same settings and list, stores its two arguments on that
 * instance and runs the body at once.
 */
package app.calendar.data;

import com.velrobex.calendardatamodel.model.CalMonth;
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import java.util.ArrayList;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import model.MonthData;

public final class AccountMonthMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final AccountSettings settings;
    public final ArrayList list;
    /**
     * Set only on the per-call instance made by invoke. Keeping it off this shared object stops
     * one call's map or month from showing up in another.
     */
    public Map map;
    public CalMonth month;

    public AccountMonthMapper(AccountSettings accountSettings, ArrayList arrayList, Continuation continuation) {
        super(3, continuation);
        this.settings = accountSettings;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object calMonth, Object obj3) {
        AccountMonthMapper m = new AccountMonthMapper(this.settings, this.list, (Continuation) obj3);
        m.map = (Map) obj;
        m.month = (CalMonth) calMonth;
        return m.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This marker is never returned, so the body always finishes in one step.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new MonthData((Map) map, month, settings, list);
    }
}
