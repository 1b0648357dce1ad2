/*
 * Coroutine body that finds the detail for one calendar date in the repository and turns the moon
 * phase found there into the cell's label text. create copies the repository and date into a fresh
 * instance, and invoke runs that instance's body at once with Unit, so each invoke call works on
 * its own object.
 */
package app.calendar.data;

import java.util.Calendar;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.shredzone.commons.suncalc.MoonPhase;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Builds the detail label of a calendar cell. */
public final class CalendarCellLabelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarRepository repository;
    public final Calendar calendar;

    public CalendarCellLabelLoader(CalendarRepository repository, Calendar calendar, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.calendar = calendar;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CalendarCellLabelLoader(this.repository, this.calendar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CalendarCellLabelLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here before any lookup happens.
        ResultKt.throwOnFailure(result);
        Pair detailPair = this.repository.findDetailForDate(this.calendar);
        // A date with no detail gives an empty string; otherwise only the phase in the pair's
        // second slot is used and the first slot is ignored.
        return detailPair != null ? CalendarRepository.formatDetailLabel((MoonPhase.Phase) detailPair.getSecond()) : "";
    }
}
