package ads;

import androidx.lifecycle.SavedStateHandle;

import app.calendar.base.BaseViewModel;
import app.calendar.combine.ArrayCombinedFlow;
import app.calendar.common.CommonKt;
import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;
import app.calendar.flow.CombinedFlow;
import app.calendar.loaders.ActivityHolder;
import app.calendar.repository.HolidayRepository;
import app.calendar.repository.RegionFestDaysTransform;
import app.calendar.text.StringResource;
import app.calendar.text.TextItem;

import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds the holiday screen state. Every shared flow below runs in this view model's scope with the
 * same sharing settings.
 */
public final class HolidayScreenViewModel extends BaseViewModel {

    public final bi.T regionFestDays;
    public final SimpleDateFormat monthFormat;
    public final ArrayList monthFilterList;
    public final bi.k0_2 yearListState;
    public final bi.T yearList;
    public final bi.k0_2 selectedYearState;
    public final bi.T selectedYear;
    public final bi.k0_2 dateKeyState;
    public final bi.T dateKey;
    public final HashMap yearStateMap;
    public final HashMap regionFilterByYear;
    public final HashMap monthFilterByYear;
    public final bi.T sourceState;
    public final bi.T yearContentState;
    public final bi.T uiState;

    public HolidayScreenViewModel(SavedStateHandle savedStateHandle, CalendarApi calendarApi) {
        super(calendarApi);
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(calendarApi, "dataManager");
        CalendarRepository calendarRepository = (CalendarRepository) calendarApi;
        HolidayRepository holidayRepository = calendarRepository.holidayRepository;
        holidayRepository.getClass();
        // The region is read once here and passed to the transform at construction.
        Region region = Fg.d_2.u();
        ci.m_2 regionFlow = bi.Y_2.u(holidayRepository.source.observeAll(), new RegionFestDaysTransform(region, null));
        w2.a_2 scope = androidx.lifecycle.V.k(this);
        bi.h0_2 started = bi.b0_2.a(2, 5000L);
        mg.w_2 emptyList = mg.w_2.a;
        this.regionFestDays = bi.Y_2.v(regionFlow, scope, started, emptyList);
        Locale locale = calendarRepository.getLocale();
        // Month names use the repository locale as it was at construction.
        this.monthFormat = new SimpleDateFormat("MMMM", locale);
        ArrayList arrayList = new ArrayList();
        // The resource item comes first, so month i of Calendar sits at index i + 1; for example,
        // January is at 1.
        arrayList.add(new StringResource(2131951700, new Object[0]));
        Calendar instance = Calendar.getInstance();
        // Day 1 avoids rollover when today is the 29th to the 31st and a shorter month is set.
        instance.set(5, 1);
        for (int i = 0; i < 12; i++) {
            instance.set(2, i);
            String format = this.monthFormat.format(instance.getTime());
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            arrayList.add(new TextItem(format));
        }
        this.monthFilterList = arrayList;
        this.yearListState = bi.Y_2.b(emptyList);
        this.yearList = new bi.T(this.yearListState);
        Yh.H_2.x(androidx.lifecycle.V.k(this), null, null, new InitDataCoroutine(this, calendarApi, null), 3);
        Yh.H_2.x(androidx.lifecycle.V.k(this), null, null, new InitStateCoroutine(this, null), 3);
        String yearStr = (String) savedStateHandle.get("year");
        Integer num;
        int year;
        // A missing or non-numeric "year" argument falls back to the current year.
        if (yearStr != null && (num = Rh.q_2.m0(yearStr)) != null) {
            year = num;
        } else {
            year = Calendar.getInstance().get(1);
        }
        this.selectedYearState = bi.Y_2.b(year);
        this.selectedYear = new bi.T(this.selectedYearState);
        // Without a "date" argument, today's date as yyyyMMdd is used. FestDaysByMonthMapper
        // compares this as a string and reads its first four characters as the year.
        String str = (String) savedStateHandle.get("date");
        if (str == null) {
            Calendar instance2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
            str = CommonKt.format(instance2, "yyyyMMdd");
        }
        this.dateKeyState = bi.Y_2.b(str);
        this.dateKey = new bi.T(this.dateKeyState);
        // These maps start empty. FestDaysByMonthMapper reads them per year and treats a missing
        // year as no filter.
        this.yearStateMap = new HashMap();
        this.regionFilterByYear = new HashMap();
        this.monthFilterByYear = new HashMap();
        SourceFlow sourceFlow = new SourceFlow();
        SourceMapFlow sourceMapFlow = new SourceMapFlow(sourceFlow);
        this.sourceState = bi.Y_2.v(new bi.j_2(sourceMapFlow, 1), androidx.lifecycle.V.k(this), bi.b0_2.a(2, 5000L), SourceInitialState.INSTANCE);
        RegionFestDaysCombiner regionFestDaysCombiner = new RegionFestDaysCombiner(3, 0, null);
        bi.T festDaysByYear = bi.Y_2.v(bi.Y_2.w(new CombinedFlow(this.yearList, this.regionFestDays, regionFestDaysCombiner, 1), new FestDaysFlatMapper(this, calendarApi, null)),
                androidx.lifecycle.V.k(this), bi.b0_2.a(2, 5000L), emptyList);
        YearContentCombiner yearContentCombiner = new YearContentCombiner(calendarApi, null, 0);
        this.yearContentState = bi.Y_2.v(new CombinedFlow(this.yearList, this.selectedYear, yearContentCombiner, 1), androidx.lifecycle.V.k(this), bi.b0_2.a(2, 5000L), YearContentInitial.INSTANCE);
        ci.m_2 settingsFlow = calendarRepository.getSettingsFlow();
        SettingsCombiner settingsCombiner = new SettingsCombiner(calendarApi, null, 0);
        bi.T settingsState = calendarRepository.settingsState;
        CombinedFlow settingsCombined = new CombinedFlow(settingsFlow, settingsState, settingsCombiner, 1);
        UiDataCombiner uiDataCombiner = new UiDataCombiner(this, calendarApi, null);
        // The order of this array fixes the order in which values reach UiDataCombiner.
        Flow[] flows = {this.yearList, this.selectedYear, this.regionFestDays, festDaysByYear, settingsCombined};
        this.uiState = bi.Y_2.v(new ArrayCombinedFlow(10, flows, uiDataCombiner), androidx.lifecycle.V.k(this), bi.b0_2.a(2, 5000L), EagerlyStarted.INSTANCE);
    }

    public final void onScreenShown() {
        super.onScreenShown();
        // host may be null, and the screen name is set only when it is not.
        ActivityHolder activityHolder = (ActivityHolder) this.host;
        if (activityHolder != null) {
            ((Main2Activity) activityHolder).currentScreenName = "Holiday Screen";
        }
    }

    /**
     * Clears the date key first, so pages built afterwards use scroll position 0, then stores the
     * year.
     */
    public final void selectYear(int year) {
        bi.k0_2 dateState;
        Object current;
        do {
            dateState = this.dateKeyState;
            Object value;
            current = value = dateState.getValue();
            String previousDate = (String) value;
        } while (!dateState.i(current, null));
        bi.k0_2 yearState;
        Object currentYear;
        do {
            yearState = this.selectedYearState;
            Object value;
            currentYear = value = yearState.getValue();
            ((Number) value).intValue();
        } while (!yearState.i(currentYear, year));
    }
}
