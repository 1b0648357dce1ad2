package app.calendar.data;

import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.shredzone.commons.suncalc.MoonPhase;
import dateutil.DateFormatter;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Builds the detail label of a calendar cell followed by its time. */
public final class CalendarCellTimeLabelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarRepository repository;
    public final Calendar calendar;

    public CalendarCellTimeLabelLoader(CalendarRepository repository, Calendar calendar, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.calendar = calendar;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CalendarCellTimeLabelLoader(this.repository, this.calendar, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Returns the body's String result directly, not Unit.
        return ((CalendarCellTimeLabelLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Pair detailPair = this.repository.findDetailForDate(this.calendar);
        // A date with no detail gives an empty string. Otherwise the moon phase in second supplies
        // the label and the Date in first the time in pattern h:mm a, with three spaces as the
        // middle argument.
        return detailPair == null ? "" : com.google.android.gms.internal.play_billing.a_2.n(CalendarRepository.formatDetailLabel((MoonPhase.Phase) detailPair.getSecond()), "   ", DateFormatter.format((Date) detailPair.getFirst(), "h:mm a"));
    }
}
