/*
 * Drives the interactive calendar pager. It reads the "year" and "data" arguments from saved
 * state, keeps the shown year, month and item type in mutable state flows, and derives from them
 * the states for the year view, the tab row, the month controls, the pager and the page content.
 * The year range and the per-year item map are computed lazily on first use, and every page-index
 * calculation shares them. Each derived state is started in the view-model scope, kept while
 * subscribed plus five seconds, and begins from a loading value. Callers change the page by
 * writing the year, month and type, directly or through showItem.
 */
package calendar.ui;

import analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import base.BaseViewModel;
import app.calendar.text.StringResource;
import app.calendar.text.TextItem;

import calendar.DataManagerFlow;
import calendar.YearUiStateLambda;
import calendar.YearUiStateLoading;
import calendar.ZoomState;

import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.model.MainScreenActionItem;
import com.velrobex.japancalendar.R;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import app.calendar.data.CalendarRepository;
import data.CombineValuesLambda;
import app.calendar.data.CalendarApi;

import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import navigation.NavControllerNavigator;

import prefs.RegionPreferences;

import app.calendar.loaders.ActivityHolder;

import shared.ViewModelLambda;
import shared.ViewModelSuspendLambda;

public final class InteractivePagerViewModel extends BaseViewModel {
    public final NavControllerNavigator navControllerNavigator;
    /**
     * Built from the data manager on first read; holds the range's first and last year at indices
     * 0 and 1.
     */
    public final Lazy minMaxYearLazy;
    /**
     * Built on first read; maps each year to its list of page items, whose list index is the
     * page's position within that year.
     */
    public final Lazy actionItemMapLazy;
    /**
     * Starts as DISABLED, and zoomOut sets it back to DISABLED.
     */
    public final MutableStateFlow zoomState;
    public final StateFlow zoomStateFlow;
    public final MutableStateFlow currentYear;
    public final StateFlow currentYearFlow;
    /**
     * initialYear feeds the year view and the tab row, while currentYear feeds the month controls
     * and the pager.
     */
    public final MutableStateFlow initialYear;
    public final MutableStateFlow currentMonth;
    public final StateFlow currentMonthFlow;
    public final MutableStateFlow initialMonth;
    public final StateFlow initialMonthFlow;
    /**
     * Item type of the page shown: 1 for a month, 2 and 3 for the two long-weekend lists, and null
     * when the argument gives none.
     */
    public final MutableStateFlow currentType;
    public final MutableStateFlow initialType;
    public final StateFlow initialTypeFlow;
    /**
     * Hot state flows in the view-model scope; each has its own loading value as its first state.
     */
    public final StateFlow yearUiState;
    public final StateFlow tabRowUiState;
    public final StateFlow controlsUiState;
    public final StateFlow pagerUiState;
    /** The year and month of the page shown, under the names the month picker reads. */
    public final StateFlow displayedYear;
    public final StateFlow displayedMonth;
    /** The content of the page shown (its month grid or long-weekend list). */
    public final StateFlow calendarUiState;

    public InteractivePagerViewModel(SavedStateHandle savedStateHandle, NavControllerNavigator navControllerNavigator,
            CalendarApi dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(navControllerNavigator, "navControllerNavigator");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.navControllerNavigator = navControllerNavigator;
        // The lazy wrappers delay computing the range and the map until a state or helper first
        // asks for them.
        MinMaxYearInitializer minMaxYearInitializer = new MinMaxYearInitializer(dataManager, 0);
        minMaxYearLazy = LazyKt.lazy(minMaxYearInitializer);
        ViewModelLambda actionItemMapInitializer = new ViewModelLambda(10, this, dataManager);
        actionItemMapLazy = LazyKt.lazy(actionItemMapInitializer);
        zoomState = StateFlowKt.MutableStateFlow(ZoomState.DISABLED);
        zoomStateFlow = FlowKt.asStateFlow(zoomState);
        // A missing or non-numeric "year" argument falls back to the current calendar year.
        String yearArg = (String) savedStateHandle.get("year");
        Integer parsedYear;
        int year;
        if (yearArg != null && (parsedYear = StringsKt.toIntOrNull(yearArg)) != null) {
            year = parsedYear;
        } else {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        currentYear = StateFlowKt.MutableStateFlow(year);
        currentYearFlow = FlowKt.asStateFlow(currentYear);
        // The same parse runs again, so currentYear and initialYear start equal but are separate
        // flows.
        String yearArg1 = (String) savedStateHandle.get("year");
        Integer parsedYear1;
        int year1;
        if (yearArg1 != null && (parsedYear1 = StringsKt.toIntOrNull(yearArg1)) != null) {
            year1 = parsedYear1;
        } else {
            year1 = Calendar.getInstance().get(Calendar.YEAR);
        }
        initialYear = StateFlowKt.MutableStateFlow(year1);
        StateFlow initialYearFlow = FlowKt.asStateFlow(initialYear);
        // The month also comes from the "data" argument; "long-weekend" or any other non-number
        // falls back to the current month.
        String monthArg = (String) savedStateHandle.get("data");
        Integer parsedMonth;
        int month;
        if (monthArg != null && (parsedMonth = StringsKt.toIntOrNull(monthArg)) != null) {
            month = parsedMonth;
        } else {
            // Calendar.MONTH is 0-based, so adding 1 makes it 1-based like the argument; March
            // gives 2 + 1 = 3.
            month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        currentMonth = StateFlowKt.MutableStateFlow(month);
        currentMonthFlow = FlowKt.asStateFlow(currentMonth);
        // The displayed flows are the same objects as the current ones.
        displayedYear = currentYearFlow;
        displayedMonth = currentMonthFlow;
        String monthArg1 = (String) savedStateHandle.get("data");
        Integer parsedMonth1;
        int month1;
        if (monthArg1 != null && (parsedMonth1 = StringsKt.toIntOrNull(monthArg1)) != null) {
            month1 = parsedMonth1;
        } else {
            month1 = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        initialMonth = StateFlowKt.MutableStateFlow(month1);
        initialMonthFlow = FlowKt.asStateFlow(initialMonth);
        // Item type from the "data" argument: long weekend lists or a numeric month
        String typeArg = (String) savedStateHandle.get("data");
        Integer type;
        if (typeArg != null) {
            // Examples: "long-weekend" gives 2, "long-weekend-2" gives 3, "5" gives 1 with month
            // 5, and "abc" gives null.
            if (Intrinsics.areEqual(typeArg, "long-weekend")) {
                type = 2;
            } else if (Intrinsics.areEqual(typeArg, "long-weekend-2")) {
                type = 3;
            } else if (StringsKt.toIntOrNull(typeArg) != null) {
                type = 1;
            } else {
                type = null;
            }
        } else {
            type = null;
        }
        currentType = StateFlowKt.MutableStateFlow(type);
        StateFlow currentTypeFlow = FlowKt.asStateFlow(currentType);
        // Parsed a second time, so the current and initial type start equal as separate flows.
        String typeArg1 = (String) savedStateHandle.get("data");
        Integer type1;
        if (typeArg1 != null) {
            if (Intrinsics.areEqual(typeArg1, "long-weekend")) {
                type1 = 2;
            } else if (Intrinsics.areEqual(typeArg1, "long-weekend-2")) {
                type1 = 3;
            } else if (StringsKt.toIntOrNull(typeArg1) != null) {
                type1 = 1;
            } else {
                type1 = null;
            }
        } else {
            type1 = null;
        }
        this.initialType = StateFlowKt.MutableStateFlow(type1);
        this.initialTypeFlow = FlowKt.asStateFlow(this.initialType);
        // A flow built from the initial year and the data manager; the tab-row state is derived
        // from it.
        DataManagerFlow yearDataFlow = new DataManagerFlow(initialYearFlow, dataManager, 1);
        ((CalendarRepository) dataManager).regionRepository.getClass();
        // Read once at construction and wrapped in flowOf, so the year state sees only this region
        // value.
        Region region = RegionPreferences.getRegion();
        yearUiState = FlowKt.stateIn(FlowKt.combine(initialYearFlow, FlowKt.flowOf(region), zoomStateFlow,
                new YearUiStateLambda(dataManager, this, null)), ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), YearUiStateLoading.INSTANCE);
        // transformLatest cancels the work for an older value when a newer one arrives.
        this.tabRowUiState = FlowKt.stateIn(FlowKt.transformLatest(yearDataFlow, new ViewModelSuspendLambda(null, this, 2)),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), ScrollableTabRowLoading.INSTANCE);
        // Joins the current year, month and type into one value for the month-controls flow.
        Flow combinedInitialValues = FlowKt.combine(currentYearFlow, currentMonthFlow, currentTypeFlow,
                new CombineValuesLambda(4, 1, null));
        controlsUiState = FlowKt.stateIn(new CombinedFlow(0, combinedInitialValues, this), ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CalendarMonthControlsLoading.INSTANCE);
        // Recomputes the pager state through the pager state lambda whenever the year, month or
        // type changes.
        pagerUiState = FlowKt.stateIn(FlowKt.combine(currentYearFlow, currentMonthFlow, currentTypeFlow,
                new InteractivePagerUiStateLambda(this, null)), ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), InteractivePagerLoading.INSTANCE);
        calendarUiState = InteractivePagerCalendarUiData.stateFor(this, dataManager);
        // Launched after every flow field is assigned, so the load block runs against a fully
        // built view model.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialLoadBlock(this, null));
    }

    /**
     * Returns how many pages lie between two year-month positions, as the target index minus the
     * source index. Example with a range of 2023 to 2024 and twelve month items per year: 2023
     * month 3 is page 2 and 2024 month 1 is page 12 + 0 = 12, so the result is 10; a backward move
     * gives a negative number.
     */
    public static final int getPageDifference(InteractivePagerViewModel viewModel, int fromYear, int fromMonth,
            int toYear, int toMonth) {
        PagerIndexingCompanion companion = PagerIndexing.Companion;
        Map map = viewModel.getActionItemMap();
        int[] minMaxYear = viewModel.getMinMaxYear();
        Intrinsics.checkNotNullExpressionValue(minMaxYear, "<get-minMaxYear>(...)");
        companion.getClass();
        int toPage = PagerIndexingCompanion.getPageIndex(toYear, toMonth, map, minMaxYear);
        Map map1 = viewModel.getActionItemMap();
        int[] minMaxYear1 = viewModel.getMinMaxYear();
        Intrinsics.checkNotNullExpressionValue(minMaxYear1, "<get-minMaxYear>(...)");
        return toPage - PagerIndexingCompanion.getPageIndex(fromYear, fromMonth, map1, minMaxYear1);
    }

    @Override
    public final void onScreenShown() {
        super.onScreenShown();
        // Does nothing when no navigator is attached; otherwise records the screen name on the
        // hosting activity.
        ActivityHolder navigator = (ActivityHolder) this.navigator;
        if (navigator != null) {
            ((Main2Activity) navigator).currentScreenName = "Interactive Screen";
        }
    }

    /**
     * The first call runs the map initializer, and later calls return the same map.
     */
    public final Map getActionItemMap() {
        return (Map) actionItemMapLazy.getValue();
    }

    public final int[] getMinMaxYear() {
        return (int[]) minMaxYearLazy.getValue();
    }

    /**
     * Returns the same array as getMinMaxYear.
     */
    public final int[] getRange() {
        return getMinMaxYear();
    }

    /** The pages of every year of the range (year → that year's items), under the names the callers use. */
    public final Map getItemsByYear() {
        return getActionItemMap();
    }

    /**
     * Returns the same map as getItemsByYear.
     */
    public final Map itemsByYear() {
        return getActionItemMap();
    }

    /** The year, month (1-based) and type of the page shown; a swipe writes them. */
    public final MutableStateFlow getYearState() {
        return currentYear;
    }

    public final MutableStateFlow getPagerMonthState() {
        return currentMonth;
    }

    public final MutableStateFlow getPagerTypeState() {
        return currentType;
    }

    /**
     * Same as getPageDifference for this view model; positive when the target comes later.
     */
    public final int getMonthPageOffset(int fromYear, int fromMonth, int toYear, int toMonth) {
        return getPageDifference(this, fromYear, fromMonth, toYear, toMonth);
    }

    /** Shows the page of item (a month or a long-weekend list): the pager and the month controls follow. */
    public final void showItem(MainScreenActionItem item) {
        // Writes the year, then the month, then the type, each as its own emission, so combined
        // flows may briefly see the new year with the old month or type.
        currentYear.setValue(item.getYear());
        // Item months are 0-based, so month 0 becomes 1; a non-month item leaves the current month
        // as it was.
        if (item.getType() == 1) {
            currentMonth.setValue(item.getMonth() + 1);
        }
        currentType.setValue(item.getType());
    }

    /** The centre button of the month controls: a list of the shown year's pages; the one picked is shown. */
    public final void onMonthControlClick() {
        // Runs only when the navigator is a BaseComposeActivity, and logs the click before reading
        // the pages.
        Object holder = this.navigator;
        if (holder instanceof BaseComposeActivity) {
            BaseComposeActivity activity = (BaseComposeActivity) holder;
            AnalyticsTracker.logEvent(activity, "Interactive Screen onMonthControlClick", "Interactive Screen");
            List pages = (List) getActionItemMap().get(currentYear.getValue());
            // A year with no stored list shows no picker.
            if (pages == null) {
                return;
            }
            ArrayList titles = new ArrayList();
            for (Object page : pages) {
                titles.add(new TextItem(((MainScreenActionItem) page).getDisplayText()));
            }
            // The picked index points into pages as they were at click time, and showItem moves
            // the pager to that item.
            activity.showListPicker(new StringResource(R.string.pager_pick_month, new Object[0]), titles, index -> {
                showItem((MainScreenActionItem) pages.get(index));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Logs only when a navigator is attached, but the state change happens either way.
     */
    public final void zoomOut() {
        ActivityHolder navigator = (ActivityHolder) this.navigator;
        if (navigator != null) {
            AnalyticsTracker.logEvent((BaseComposeActivity) navigator, "Interactive Screen zoomOut", "Interactive Screen");
        }
        MutableStateFlow state;
        Object expected;
        // Retries compareAndSet until it replaces whatever value it read, so the zoom always ends
        // as DISABLED.
        do {
            state = zoomState;
            Object value;
            expected = value = state.getValue();
            ZoomState current = (ZoomState) value;
        } while (!state.compareAndSet(expected, ZoomState.DISABLED));
    }
}
