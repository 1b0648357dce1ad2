package app.calendar.data;

import android.text.TextUtils;

import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;

import prefs.AirportPreferenceStore;
import storage.PreferenceUtils;

public final class LastInboundAirportLoader
        extends rg.i_2
        implements yg.n_2 {
    public final CalendarRepository repository;

    public LastInboundAirportLoader(
            CalendarRepository repositoryImpl, pg.d_2 continuation) {
        super(2, continuation);
        this.repository = repositoryImpl;
    }

    /**
     * obj is ignored; the copy shares the same repository.
     */
    @Override
    public final pg.d_2 create(Object obj,
                                           pg.d_2 continuation) {
        return new LastInboundAirportLoader(
                this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LastInboundAirportLoader)
                create((Yh.F_2) obj, (pg.d_2) obj2))
                .invokeSuspend(lg.A_2.a);
    }

    /**
     * Reads the last selected inbound airport from preferences as JSON and parses it into an
     * Airport.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        qg.a_2 coroutineSingletons =
                qg.a_2.COROUTINE_SUSPENDED;
        Fc.p_2.d0(obj);
        AirportPreferenceStore airportPreferenceStore =
                this.repository.airportStore;
        String json =
                PreferenceUtils.getString(airportPreferenceStore.prefs,
                        "AIRPORT_YUNO_LAST_SELECTED_INBOUND");
        // TextUtils.isEmpty is true for both null and "", so a missing entry returns null without
        // parsing.
        if (!TextUtils.isEmpty(json)) {
            return (Airport) airportPreferenceStore.gson.fromJson(Airport.class, json);
        }
        return null;
    }
}
