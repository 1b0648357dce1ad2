package calendar.ui;

import analytics.AnalyticsLogger;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import base.BaseNavigatorViewModel;

import bi.k0_2;

import calendar.DataManagerFlow;
import calendar.YearUiStateLambda;
import calendar.YearUiStateLoading;
import calendar.ZoomState;

import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import data.AppDataManager;
import data.CombineValuesLambda;
import data.DataManager;

import java.util.Calendar;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import navigation.NavControllerNavigator;

import prefs.RegionPreferences;

import screen.MainScreenNavigator;

import shared.ViewModelLambda;
import shared.ViewModelSuspendLambda;

/**
 * Backs the interactive screen. It parses the year and month arguments, keeps current and initial
 * selections, and builds the year, tab row, month controls and pager states from them.
 */
public final class InteractivePagerViewModel extends BaseNavigatorViewModel {
    public final NavControllerNavigator navControllerNavigator;
    public final lg.p_2 minMaxYearLazy;
    public final lg.p_2 actionItemMapLazy;
    public final k0_2 zoomState;
    public final bi.T zoomStateFlow;
    public final k0_2 currentYear;
    public final bi.T currentYearFlow;
    public final k0_2 initialYear;
    public final k0_2 currentMonth;
    public final bi.T currentMonthFlow;
    public final k0_2 initialMonth;
    public final bi.T initialMonthFlow;
    public final k0_2 currentType;
    public final k0_2 initialType;
    public final bi.T initialTypeFlow;
    public final bi.T yearUiState;
    public final bi.T tabRowUiState;
    public final bi.T controlsUiState;
    public final bi.T pagerUiState;

    public InteractivePagerViewModel(SavedStateHandle savedStateHandle, NavControllerNavigator navControllerNavigator,
            DataManager dataManager) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        Intrinsics.checkNotNullParameter(navControllerNavigator, "navControllerNavigator");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        super(dataManager);
        this.navControllerNavigator = navControllerNavigator;
        // The min and max year and the action item map are held in minMaxYearLazy and
        // actionItemMapLazy and read only through their getters.
        MinMaxYearInitializer minMaxYearInitializer = new MinMaxYearInitializer(dataManager, 0);
        minMaxYearLazy = new lg.p_2(minMaxYearInitializer);
        ViewModelLambda actionItemMapInitializer = new ViewModelLambda(10, this, dataManager);
        actionItemMapLazy = new lg.p_2(actionItemMapInitializer);
        zoomState = bi.Y_2.b(ZoomState.DISABLED);
        zoomStateFlow = new bi.T(zoomState);
        String yearArg = (String) savedStateHandle.get("year");
        Integer parsedYear;
        int year;
        // A missing or non-numeric "year" argument falls back to the current calendar year.
        if (yearArg != null && (parsedYear = StringsKt.toIntOrNull(yearArg)) != null) {
            year = parsedYear;
        } else {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        currentYear = bi.Y_2.b(year);
        currentYearFlow = new bi.T(currentYear);
        // The argument is parsed again, so initialYear gets its own starting value next to
        // currentYear.
        String yearArg1 = (String) savedStateHandle.get("year");
        Integer parsedYear1;
        int year1;
        if (yearArg1 != null && (parsedYear1 = StringsKt.toIntOrNull(yearArg1)) != null) {
            year1 = parsedYear1;
        } else {
            year1 = Calendar.getInstance().get(Calendar.YEAR);
        }
        initialYear = bi.Y_2.b(year1);
        bi.T initialYearFlow = new bi.T(initialYear);
        // "data" carries either a 1-based month number or a long weekend key. A key is not
        // numeric, so the month then falls back to the current month.
        String monthArg = (String) savedStateHandle.get("data");
        Integer parsedMonth;
        int month;
        if (monthArg != null && (parsedMonth = StringsKt.toIntOrNull(monthArg)) != null) {
            month = parsedMonth;
        } else {
            // Calendar.MONTH is 0-based, so adding 1 gives a 1-based month; March is 2 + 1 = 3.
            month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        currentMonth = bi.Y_2.b(month);
        currentMonthFlow = new bi.T(currentMonth);
        String monthArg1 = (String) savedStateHandle.get("data");
        Integer parsedMonth1;
        int month1;
        if (monthArg1 != null && (parsedMonth1 = StringsKt.toIntOrNull(monthArg1)) != null) {
            month1 = parsedMonth1;
        } else {
            month1 = Calendar.getInstance().get(Calendar.MONTH) + 1;
        }
        initialMonth = bi.Y_2.b(month1);
        initialMonthFlow = new bi.T(initialMonth);
        // Item type from the "data" argument: long weekend lists or a numeric month
        String typeArg = (String) savedStateHandle.get("data");
        Integer type;
        if (typeArg != null) {
            // Matches are exact and case-sensitive. "long-weekend" gives 2, "long-weekend-2" gives
            // 3, any integer gives 1, and other text gives null, which findPage never matches.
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
        currentType = bi.Y_2.b(type);
        bi.T currentTypeFlow = new bi.T(currentType);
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
        this.initialType = bi.Y_2.b(type1);
        this.initialTypeFlow = new bi.T(this.initialType);
        DataManagerFlow yearDataFlow = new DataManagerFlow(initialYearFlow, dataManager, 1);
        ((AppDataManager) dataManager).regionRepository.getClass();
        Region region = RegionPreferences.getRegion();
        // The year and tab row states follow the initial year, not the current one.
        yearUiState = bi.Y_2.v(bi.Y_2.i(initialYearFlow, new bi.j_2(region, 1), zoomStateFlow,
                new YearUiStateLambda(dataManager, this, null)), ViewModelKt.getViewModelScope(this),
                bi.b0_2.a(2, 5000L), YearUiStateLoading.INSTANCE);
        this.tabRowUiState = bi.Y_2.v(bi.Y_2.w(yearDataFlow, new ViewModelSuspendLambda(null, this, 2)),
                ViewModelKt.getViewModelScope(this), bi.b0_2.a(2, 5000L), ScrollableTabRowLoading.INSTANCE);
        CombinedFlow combinedInitialValues = bi.Y_2.i(initialYearFlow, initialMonthFlow, this.initialTypeFlow,
                new CombineValuesLambda(4, 1, null));
        controlsUiState = bi.Y_2.v(new CombinedFlow(0, combinedInitialValues, this), ViewModelKt.getViewModelScope(this),
                bi.b0_2.a(2, 5000L), CalendarMonthControlsLoading.INSTANCE);
        // Only the pager state follows the current year, month and type. The month controls use
        // the initial values.
        pagerUiState = bi.Y_2.v(bi.Y_2.i(currentYearFlow, currentMonthFlow, currentTypeFlow,
                new InteractivePagerUiStateLambda(this, null)), ViewModelKt.getViewModelScope(this),
                bi.b0_2.a(2, 5000L), InteractivePagerLoading.INSTANCE);
        Yh.H_2.x(ViewModelKt.getViewModelScope(this), null, null, new InitialLoadBlock(this, null), 3);
    }

    /**
     * Signed pager distance between two months, positive when the target comes later. For example,
     * going from page 5 to page 17 gives 12. Both indexes come from the same map and year range.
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
        // Skipped when no navigator is attached. Otherwise the navigator must be a Main2Activity.
        MainScreenNavigator navigator = (MainScreenNavigator) this.navigator;
        if (navigator != null) {
            ((Main2Activity) navigator).currentScreenName = "Interactive Screen";
        }
    }

    public final Map getActionItemMap() {
        return (Map) actionItemMapLazy.getValue();
    }

    /**
     * Index 0 holds the first year of the range and index 1 the last.
     */
    public final int[] getMinMaxYear() {
        return (int[]) minMaxYearLazy.getValue();
    }

    public final void zoomOut() {
        // Analytics are logged only when a navigator is attached, but the state update below runs
        // either way.
        MainScreenNavigator navigator = (MainScreenNavigator) this.navigator;
        if (navigator != null) {
            AnalyticsLogger.logEvent((BaseComposeActivity) navigator, "Interactive Screen zoomOut", "Interactive Screen");
        }
        k0_2 state;
        Object expected;
        do {
            state = zoomState;
            Object value;
            expected = value = state.getValue();
            ZoomState current = (ZoomState) value;
        } while (!state.i(expected, ZoomState.DISABLED));
    }
}
