/*
 * Coroutine body that records the chosen airport as the last inbound pick. The repository's
 * airport store turns the airport into a string with its serializer, and that string is written to
 * the store's preferences under a fixed key. invoke builds a fresh instance with the same
 * repository and airport, runs it at once and returns Unit, discarding what the body returns.
 */
package app.calendar.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import prefs.PreferenceUtils;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import repository.AirportPreferenceStore;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.velrobex.yunocalendar.revamp.data.remote.model.Airport;

/** Stores the airport last picked as inbound. */
public final class SaveInboundAirportJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarRepository repository;
    public final Airport airport;

    public SaveInboundAirportJob(CalendarRepository repository, Airport airport, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.airport = airport;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveInboundAirportJob(this.repository, this.airport, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveInboundAirportJob job = (SaveInboundAirportJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before anything is written.
        ResultKt.throwOnFailure(result);
        AirportPreferenceStore store = this.repository.airportStore;
        String json = store.serializer.serialize(this.airport);
        // Each save replaces the earlier value under this key; the outbound job writes under its
        // own key, so the two picks never overwrite each other.
        PreferenceUtils.putString(store.preferences, "AIRPORT_YUNO_LAST_SELECTED_INBOUND", json);
        return Unit.INSTANCE;
    }
}
