package app.calendar.data;

import com.velrobex.calendardatamodel.model.CalMonth;
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import java.util.ArrayList;
import java.util.Map;

import model.MonthData;

public final class AccountMonthMapper extends rg.i_2 implements yg.o_2 {
    public final AccountSettings settings;
    public final ArrayList list;
    public Map map;
    public CalMonth month;

    public AccountMonthMapper(AccountSettings accountSettings, ArrayList arrayList, pg.d_2 continuation) {
        super(3, continuation);
        this.settings = accountSettings;
        this.list = arrayList;
    }

    /**
     * Arguments arrive map first, then month, the reverse of MonthEventsMerger. Each call builds a
     * fresh copy.
     */
    @Override
    public final Object invoke(Object obj, Object calMonth, Object obj3) {
        AccountMonthMapper m = new AccountMonthMapper(this.settings, this.list, (pg.d_2) obj3);
        m.map = (Map) obj;
        m.month = (CalMonth) calMonth;
        return m.invokeSuspend(lg.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qg.a_2 coroutineSingletons = qg.a_2.COROUTINE_SUSPENDED;
        Fc.p_2.d0(obj);
        // settings and list go straight into the MonthData alongside the map and month.
        return new MonthData((Map) map, month, settings, list);
    }
}
