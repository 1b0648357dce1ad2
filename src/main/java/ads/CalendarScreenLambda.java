/*
 * Captures every argument of one HolidayScreen call plus two flag ints. When invoked with a
 * Composer, it calls HolidayScreen again with the same arguments, as a recomposition restart does.
 * The int argument of invoke is only cast and then discarded. The flags HolidayScreen receives
 * come from the stored values after updateChangedFlags.
 */
package ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import holiday.HolidayScreenKt;

import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Restarts the holiday screen composable with the captured arguments.
public final class CalendarScreenLambda extends Lambda implements Function2 {
    /**
     * The two flag ints are the last two constructor parameters. Because they are final, every
     * invoke rebuilds the flags from the same stored values.
     */
    public final int changed;
    public final int changedDefault;
    public final SharingStrategy uiState;
    public final HolidayPageState monthState;
    public final boolean isRegion;
    public final StateFlow events;
    public final Function1 onYearClick;
    public final Function1 onPageScrolled;
    public final Function1 onDayClick;
    public final Function1 onDayImageClick;
    public final Function0 onRegionFilter;
    public final Function0 onMonthFilter;
    public final Function0 onFilter;

    /**
     * The constructor parameters follow HolidayScreen's parameter order, so invoke forwards them
     * unchanged.
     */
    public CalendarScreenLambda(SharingStrategy uiState, HolidayPageState monthState, boolean isRegion, StateFlow events, Function1 onYearClick, Function1 onPageScrolled, Function1 onDayClick, Function1 onDayImageClick, Function0 onRegionFilter, Function0 onMonthFilter, Function0 onFilter, int changed, int changedDefault) {
        super(2);
        this.uiState = uiState;
        this.monthState = monthState;
        this.isRegion = isRegion;
        this.events = events;
        this.onYearClick = onYearClick;
        this.onPageScrolled = onPageScrolled;
        this.onDayClick = onDayClick;
        this.onDayImageClick = onDayImageClick;
        this.onRegionFilter = onRegionFilter;
        this.onMonthFilter = onMonthFilter;
        this.onFilter = onFilter;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the changed flags get bit 0 set before updateChangedFlags. For example, changed 0
        // becomes 1, while changedDefault 0 reaches updateChangedFlags as 0.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedDefault);
        // HolidayScreen is called with the composer passed to this invoke and not with one
        // captured at construction.
        HolidayScreenKt.HolidayScreen(this.uiState, this.monthState, this.isRegion, this.events, this.onYearClick, this.onPageScrolled, this.onDayClick, this.onDayImageClick, this.onRegionFilter, this.onMonthFilter, this.onFilter, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
