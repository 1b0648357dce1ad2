/*
 * Builds one month's event data by merging an events map into MonthData and then appending a fixed
 * list, as a three-argument suspend function. Two int values, the AccountSettings and the list are
 * captured at construction. Each invoke makes a new instance with the same captured values, stores
 * its CalMonth and map on it and runs the body at once. Both branches do the same work. They wrap
 * the two ints, the settings and the CalMonth into MonthData. Then they merge the map with
 * MonthEvents.mergeEvents and add the list with MonthEvents.appendEvents.
 */
package app.calendar.data;

import com.velrobex.calendardatamodel.model.CalMonth;
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import java.util.ArrayList;
import java.util.Map;

import events.MonthEvents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import model.MonthData;

public final class MonthEventsMerger
        extends SuspendLambda
        implements Function3<Object, Object, Object, Object> {
    public CalMonth month;
    public Map map;
    /**
     * Picks the switch branch in invoke and invokeSuspend. Kind 0 and every other value take code
     * paths that match step for step.
     */
    public final int kind;
    public final int first;
    public final int second;
    public final AccountSettings settings;
    /**
     * The same list object is passed to every call's appendEvents.
     */
    public final ArrayList list;

    public MonthEventsMerger(int first, int second, AccountSettings settings, ArrayList list, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.settings = settings;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2,
                                     Object obj3) {
        CalMonth calMonth = (CalMonth) obj;
        Map eventsMap = (Map) obj2;
        Continuation continuation = (Continuation) obj3;
        // The new instance gets kind 0 or 1, so any kind other than 0, for example 5, becomes 1 on
        // the per-call instance.
        switch (this.kind) {
            case 0: {
                MonthEventsMerger merger =
                        new MonthEventsMerger(this.first, this.second,
                                this.settings, this.list, continuation, 0);
                merger.month = calMonth;
                merger.map = (Map) eventsMap;
                return merger
                        .invokeSuspend(Unit.INSTANCE);
            }
            default: {
                MonthEventsMerger merger =
                        new MonthEventsMerger(this.first, this.second,
                                this.settings, this.list, continuation, 1);
                merger.month = calMonth;
                merger.map = (Map) eventsMap;
                return merger.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons =
                        CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CalMonth calMonth = this.month;
                Map map = (Map) this.map;
                // Each int is boxed into a new Integer. For example, first 7 and second 3 reach
                // MonthData as 7 and 3, ahead of the settings and the CalMonth.
                Integer num = new Integer(this.first);
                Integer n = new Integer(this.second);
                // Order matters: mergeEvents works first on the new MonthData, and appendEvents
                // receives its result, so the list is added after the merged map.
                return MonthEvents.appendEvents(MonthEvents.mergeEvents(new MonthData(num, n, this.settings,
                        calMonth), map), this.list);
            }
            default: {
                CoroutineSingletons coroutineSingletons =
                        CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                CalMonth calMonth = this.month;
                Map linkedHashMap =
                        (Map) this.map;
                Integer year = new Integer(
                        this.first);
                Integer month =
                        new Integer(this.second);
                // Same steps as kind 0: merge the map into the new MonthData, then append the
                // captured list.
                return MonthEvents.appendEvents(MonthEvents.mergeEvents(new MonthData(year, month, this.settings,
                        calMonth), linkedHashMap), this.list);
            }
        }
    }
}
