/*
 * Reads the last chosen outbound airport from preferences, as a suspend block run on a coroutine
 * scope. The block ignores its scope and uses the repository's airportStore. It fetches the JSON
 * string stored under the outbound key and parses it into an Airport with that store's Gson, or
 * returns null if nothing is there.
 */
package app.calendar.data;

import android.text.TextUtils;

import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import repository.AirportPreferenceStore;
import prefs.PreferenceUtils;

public final class LastOutboundAirportLoader
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final CalendarRepository repository;

    public LastOutboundAirportLoader(
            CalendarRepository repositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.repository = repositoryImpl;
    }

    @Override
    public final Continuation create(Object obj,
                                           Continuation continuation) {
        // Only the repository is carried over; the scope passed to create is ignored.
        return new LastOutboundAirportLoader(
                this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LastOutboundAirportLoader)
                create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AirportPreferenceStore airportPreferenceStore =
                this.repository.airportStore;
        String json =
                PreferenceUtils.getString(airportPreferenceStore.prefs,
                        "AIRPORT_YUNO_LAST_SELECTED_OUTBOUND");
        // A null or empty stored value skips parsing and gives null.
        if (!TextUtils.isEmpty(json)) {
            // If Gson cannot parse the stored text it throws, and the exception goes up to the
            // caller uncaught.
            return (Airport) airportPreferenceStore.gson.fromJson(json, Airport.class);
        }
        return null;
    }
}
