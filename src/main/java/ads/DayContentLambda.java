package ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.calendar.holiday.CalendarUtils;

import com.velrobex.yunocalendar.revamp.data.model.FestDayItem;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Composable content for a fest-day item: every case draws the fest-day row (FestDayItemRow),
 * with the same two callbacks.
 */
public final class DayContentLambda extends Lambda implements Function2 {
    public final int caseIndex;
    public final int changed;
    public final FestDayItem festDay;
    public final Function1 onDayClick;
    public final Function1 onDayLongClick;

    public DayContentLambda(FestDayItem festDayItem, Function1 function1, Function1 function12, int i, int i2) {
        super(2);
        this.caseIndex = i2;
        this.festDay = festDayItem;
        this.onDayClick = function1;
        this.onDayLongClick = function12;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        int intValue = ((Number) obj2).intValue();
        switch (caseIndex) {
            case 0:
                // Bit 1 is ORed into the stored flags on every call, so the value passed to
                // updateChangedFlags always has its lowest bit set, whatever the constructor
                // received.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = this.onDayClick;
                Function1 function12 = this.onDayLongClick;
                CalendarUtils.FestDayItemRow(this.festDay, function1, function12, (Composer) obj, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function13 = this.onDayClick;
                Function1 function14 = this.onDayLongClick;
                CalendarUtils.FestDayItemRow(this.festDay, function13, function14, (Composer) obj, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
