/*
 * Holds the holiday screen's state as a chain of StateFlows built in the constructor and shared in
 * viewModelScope while collected, with a five-second grace after the last collector leaves.
 * Region-filtered fest days and the year list feed per-year festival pages through flatMapLatest.
 * The year list and selected year feed year content. The year list, selected year, fest days,
 * festival pages and combined settings feed uiState. Two coroutines launched at construction load
 * data and fill the per-year filter maps, and selectYear clears the date key before changing the
 * year.
 */
package ads;

import com.velrobex.japancalendar.R;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import base.BaseViewModel;
import app.calendar.common.CommonKt;
import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;
import app.calendar.loaders.ActivityHolder;
import app.calendar.loaders.HolidaySource;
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

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class HolidayScreenViewModel extends BaseViewModel {

    public final StateFlow regionFestDays;
    public final SimpleDateFormat monthFormat;
    /**
     * Thirteen entries: the "all" resource, then month names January to December in the repository
     * locale, so index m holds month m counted from 1.
     */
    public final ArrayList monthFilterList;
    public final MutableStateFlow yearListState;
    public final StateFlow yearList;
    public final MutableStateFlow selectedYearState;
    public final StateFlow selectedYear;
    public final MutableStateFlow dateKeyState;
    public final StateFlow dateKey;
    public final HashMap yearStateMap;
    /**
     * Year to a MutableStateFlow holding the selected Region; FestDaysByMonthMapper reads its
     * current value.
     */
    public final HashMap regionFilterByYear;
    /**
     * Year to a MutableStateFlow holding the selected month as an Integer.
     */
    public final HashMap monthFilterByYear;
    public final StateFlow sourceState;
    public final StateFlow yearContentState;
    public final StateFlow uiState;
    /** The regions of the calendar data (the region filter's choices). */
    public final MutableStateFlow regions = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    /** The message the screen shows; a new filter choice clears it. */
    public final MutableStateFlow message = StateFlowKt.MutableStateFlow(null);

    public HolidayScreenViewModel(SavedStateHandle savedStateHandle, CalendarApi calendarApi) {
        super(calendarApi);
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(calendarApi, "dataManager");
        CalendarRepository calendarRepository = (CalendarRepository) calendarApi;
        HolidaySource holidayRepository = calendarRepository.holidayRepository;
        // getClass() makes a null holidayRepository fail here with a NullPointerException before
        // any flow is built.
        holidayRepository.getClass();
        // The region is read once, so regionFestDays keeps filtering by the value read here for
        // the view model's life.
        Region region = prefs.RegionPreferences.getRegion();
        Flow regionFlow = FlowKt.map(holidayRepository.source.observeAll(), new RegionFestDaysTransform(region, null));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Upstream keeps running five seconds after the last collector leaves, so a quick
        // configuration change does not restart it; Long.MAX_VALUE keeps the cached value from
        // ever expiring.
        SharingStarted started = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        EmptyList emptyList = EmptyList.INSTANCE;
        this.regionFestDays = FlowKt.stateIn(regionFlow, scope, started, emptyList);
        Locale locale = calendarRepository.getLocale();
        this.monthFormat = new SimpleDateFormat("MMMM", locale);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new StringResource(R.string.holiday_month_all, new Object[0]));
        Calendar instance = Calendar.getInstance();
        // Day 1 is set first so each month set cannot roll over, as the 31st would when set to a
        // 30-day month.
        instance.set(5, 1);
        for (int i = 0; i < 12; i++) {
            instance.set(2, i);
            String format = this.monthFormat.format(instance.getTime());
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            arrayList.add(new TextItem(format));
        }
        this.monthFilterList = arrayList;
        this.yearListState = StateFlowKt.MutableStateFlow(emptyList);
        this.yearList = FlowKt.asStateFlow(this.yearListState);
        // These maps start empty. FestDaysByMonthMapper reads them per year and treats a missing
        // year as no filter. They exist before InitStateCoroutine, which fills them, starts.
        this.yearStateMap = new HashMap();
        this.regionFilterByYear = new HashMap();
        this.monthFilterByYear = new HashMap();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitDataCoroutine(this, calendarApi, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitStateCoroutine(this, null));
        String yearStr = (String) savedStateHandle.get("year");
        Integer num;
        int year;
        // A missing or non-numeric saved year, such as "abc", falls back to the current year.
        if (yearStr != null && (num = StringsKt.toIntOrNull(yearStr)) != null) {
            year = num;
        } else {
            year = Calendar.getInstance().get(1);
        }
        this.selectedYearState = StateFlowKt.MutableStateFlow(year);
        this.selectedYear = FlowKt.asStateFlow(this.selectedYearState);
        // A saved date is used as is; otherwise today as yyyyMMdd, whose first four characters
        // FestDaysByMonthMapper parses as the year.
        String str = (String) savedStateHandle.get("date");
        if (str == null) {
            Calendar instance2 = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(...)");
            str = CommonKt.format(instance2, "yyyyMMdd");
        }
        this.dateKeyState = StateFlowKt.MutableStateFlow(str);
        this.dateKey = FlowKt.asStateFlow(this.dateKeyState);
        SourceFlow sourceFlow = new SourceFlow();
        SourceMapFlow sourceMapFlow = new SourceMapFlow(sourceFlow);
        // distinctUntilChanged drops repeated equal values so collectors of sourceState only see
        // changes.
        this.sourceState = FlowKt.stateIn(FlowKt.distinctUntilChanged(sourceMapFlow), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), SourceInitialState.INSTANCE);
        RegionFestDaysCombiner regionFestDaysCombiner = new RegionFestDaysCombiner(3, 0, null);
        // flatMapLatest cancels the mapping started for the previous year list and fest days as
        // soon as either emits again, so only the latest combination produces pages.
        StateFlow festDaysByYear = FlowKt.stateIn(FlowKt.flatMapLatest(FlowKt.combine(this.yearList, this.regionFestDays, regionFestDaysCombiner), new FestDaysFlatMapper(this, calendarApi, null)),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList);
        YearContentCombiner yearContentCombiner = new YearContentCombiner(calendarApi, null, 0);
        this.yearContentState = FlowKt.stateIn(FlowKt.combine(this.yearList, this.selectedYear, yearContentCombiner), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), YearContentInitial.INSTANCE);
        Flow settingsFlow = calendarRepository.getSettingsFlow();
        SettingsCombiner settingsCombiner = new SettingsCombiner(calendarApi, null, 0);
        StateFlow settingsState = calendarRepository.settingsState;
        Flow settingsCombined = FlowKt.combine(settingsFlow, settingsState, settingsCombiner);
        UiDataCombiner uiDataCombiner = new UiDataCombiner(this, calendarApi, null);
        Flow[] flows = {this.yearList, this.selectedYear, this.regionFestDays, festDaysByYear, settingsCombined};
        // combine emits only after each of the five flows has emitted once, then again whenever
        // any of them emits; until then uiState holds EagerlyStarted.INSTANCE.
        this.uiState = FlowKt.stateIn(FlowKt.combine(flows[0], flows[1], flows[2], flows[3], flows[4], uiDataCombiner), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EagerlyStarted.INSTANCE);
    }

    /**
     * Labels the host activity's current screen; with no host attached only the base behavior
     * runs.
     */
    public final void onScreenShown() {
        super.onScreenShown();
        ActivityHolder activityHolder = (ActivityHolder) this.host;
        if (activityHolder != null) {
            ((Main2Activity) activityHolder).currentScreenName = "Holiday Screen";
        }
    }

    /** The screen's messages (null when there is none). */
    public final StateFlow getEvents() {
        return this.message;
    }

    /** Adds the confirmed festival to its day's notes. */
    public final void onAddFestivalConfirmed(com.velrobex.yunocalendar.revamp.data.model.FestDayItem item) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddFestivalCoroutine(this, item, null));
    }

    /**
     * Both updates use compareAndSet loops that retry if another writer changed the value between
     * read and write. The date key is cleared before the year changes, so any page built after the
     * switch sees a null key and gets scroll index 0.
     */
    public final void selectYear(int year) {
        MutableStateFlow dateState;
        Object current;
        do {
            dateState = this.dateKeyState;
            Object value;
            current = value = dateState.getValue();
            String previousDate = (String) value;
        } while (!dateState.compareAndSet(current, null));
        MutableStateFlow yearState;
        Object currentYear;
        do {
            yearState = this.selectedYearState;
            Object value;
            currentYear = value = yearState.getValue();
            ((Number) value).intValue();
        } while (!yearState.compareAndSet(currentYear, year));
    }
}
