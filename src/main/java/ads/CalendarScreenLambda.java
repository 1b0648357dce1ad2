package ads;

import holiday.HolidayScreenKt;

// Restarts the holiday screen composable with the captured arguments.
public final class CalendarScreenLambda extends zg.n_2 implements yg.n_2 {
    public final int changed;
    public final int changedDefault;
    public final HolidayUiState uiState;
    public final HolidayPageState monthState;
    public final boolean isRegion;
    public final Eb.Y_2 events;
    public final yg.k onYearClick;
    public final yg.k onPageScrolled;
    public final yg.k onDayClick;
    public final yg.k onDayImageClick;
    public final yg.a_2 onRegionFilter;
    public final yg.a_2 onMonthFilter;
    public final yg.a_2 onFilter;

    /**
     * All arguments are kept as given so invoke can call HolidayScreen again with identical inputs
     * and the stored flag values.
     */
    public CalendarScreenLambda(HolidayUiState uiState, HolidayPageState monthState, boolean isRegion, Eb.Y_2 events, yg.k onYearClick, yg.k onPageScrolled, yg.k onDayClick, yg.k onDayImageClick, yg.a_2 onRegionFilter, yg.a_2 onMonthFilter, yg.a_2 onFilter, int changed, int changedDefault) {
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
        Z.o_2 composer = (Z.o_2) obj;
        ((Number) obj2).intValue();
        // Only the changed flags get bit 0 set before h0. For example, changed 0 becomes 1, while
        // changedDefault 0 reaches h0 as 0.
        int changedFlags = Z.c_2.h0(this.changed | 1);
        int defaultFlags = Z.c_2.h0(this.changedDefault);
        HolidayScreenKt.HolidayScreen(this.uiState, this.monthState, this.isRegion, this.events, this.onYearClick, this.onPageScrolled, this.onDayClick, this.onDayImageClick, this.onRegionFilter, this.onMonthFilter, this.onFilter, composer, changedFlags, defaultFlags);
        return lg.A_2.a;
    }
}
