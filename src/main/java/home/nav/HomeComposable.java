package home.nav;

import animation.ContentScope;

import app.calendar.data.DataResult;

import app.calendar.loaders.ActionHandler;
import app.calendar.loaders.HomeUiState;
import app.calendar.loaders.ItemHandler;
import app.calendar.loaders.Main2ViewModel;
import app.calendar.loaders.ValueHandler;

import app.ui.badge.BadgeAction;
import app.ui.badge.BadgeIcons;
import app.ui.badge.BadgeIconsFactory;

import effects.FestDayRegionFilter;
import effects.LifecycleEffects;

import core.AccountSettingsPair;
import core.MonthLabel;
import core.Unit;

import collections.UnitHolder;

import homeui.HomeComposableKt;

import saveable.PreferenceUtils;

import compose.ComposeRuntime;
import compose.ComposerHandle;
import compose.MutableValue;
import compose.StateValue;

import androidx.lifecycle.v_2;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import functions.Callback0;
import functions.Callback1;
import functions.Callback4;

import lambdas.LambdaBase;
import lambdas.NullChecks;

import locals.LocalOwners;

import navigation.BackStackEntry;

import java.util.List;
import java.util.Locale;

/**
 * Home destination content. It collects view-model state, derives display values with fallbacks,
 * and passes everything to homeScreen.
 */
public final class HomeComposable extends LambdaBase implements Callback4 {
    public final boolean $isAdmin;
    public final boolean $isDarkTheme;
    public final Callback0 $onBackPressed;
    public final Callback0 $onRefreshAll;
    public final Callback1 $onThemeChange;
    public final Main2ViewModel $viewModel;

    public HomeComposable(Main2ViewModel vm, boolean isAdmin, Callback1 onThemeChange, boolean isDarkTheme, Callback0 onBackPressed, Callback0 onRefreshAll) {
        super(4);
        this.$viewModel = vm;
        this.$isAdmin = isAdmin;
        this.$onThemeChange = onThemeChange;
        this.$isDarkTheme = isDarkTheme;
        this.$onBackPressed = onBackPressed;
        this.$onRefreshAll = onRefreshAll;
    }

    @Override
    public final Object call(Object obj, Object obj2, Object obj3, Object obj4) {
        ContentScope composable = (ContentScope) obj;
        BackStackEntry backStackEntry = (BackStackEntry) obj2;
        ComposerHandle composer = (ComposerHandle) obj3;
        final int intValue = ((Number) obj4).intValue();
        NullChecks.checkParameter(composable, "$this$composable");
        NullChecks.checkParameter(backStackEntry, "from");
        final v_2 lifecycleOwner = (v_2) composer.consume(LocalOwners.lifecycle);
        // hasCheckedAccount starts false via LoadingStateFactory and is flipped to true by
        // HomeInitEffect.
        final MutableValue hasCheckedAccount = (MutableValue) PreferenceUtils.rememberSaved(new Object[0], null, LoadingStateFactory.DEFAULT, composer, 3080, 6);
        // The group wraps the conditional effect so composition stays aligned whether or not the
        // branch runs.
        composer.startGroup(1259118175);
        final boolean valueX = (Boolean) hasCheckedAccount.getValue();
        final Unit unit = Unit.INSTANCE;
        if (!valueX) {
            // Keyed on Unit, so recomposition does not restart it; once hasCheckedAccount is true
            // it is no longer launched.
            ComposeRuntime.launchedEffect(composer, unit, new HomeInitEffect(this.$viewModel, this.$onThemeChange, hasCheckedAccount, null));
        }
        composer.endGroup(false);
        LifecycleEffects.lifecycleEffect(unit, null, new ActionHandler(this.$viewModel, 4), composer, 6, 2);
        // Each state is collected once per composition; the lines below read their current values.
        final StateValue uiState = FestDayRegionFilter.collect(this.$viewModel.homeState, composer);
        final StateValue accountState = FestDayRegionFilter.collect(this.$viewModel.accountState, composer);
        final StateValue reminderState = FestDayRegionFilter.collect(this.$viewModel.reminderState, composer);
        final StateValue regionState = FestDayRegionFilter.collect(this.$viewModel.regionState, composer);
        final StateValue eventState = FestDayRegionFilter.collect(this.$viewModel.eventState, composer);
        final StateValue holidayState = FestDayRegionFilter.collect(this.$viewModel.holidayState, composer);
        final StateValue festivalState = FestDayRegionFilter.collect(this.$viewModel.festivalState, composer);

        // E.g. a third list of five labels gives dayCount 5, and a missing or empty list gives 7.
        Integer size;
        // accountState's second must always be a DataResult; only its value may be null, which
        // every lookup below tolerates.
        final MonthLabel monthLabel = (MonthLabel) ((DataResult)
                ((AccountSettingsPair) accountState.getValue()).second
        ).value;

        if (monthLabel != null) {
            final List list = (List) monthLabel.third;
            if (list != null) {
                size = list.size();
            } else {
                size = null;
            }
        } else {
            size = null;
        }

        // Falls back to a seven-day week when no day labels are available
        final int dayCount = (size != null && size.intValue() != 0) ? size : 7;
        final List firstDaysOfWeek = ((HomeUiState) uiState.getValue()).firstDaysOfWeek;
        final List extraItems = ((HomeUiState) uiState.getValue()).extraItems;
        final Boolean reminderStatus = (Boolean) reminderState.getValue();
        final BadgeIconsFactory badgeIconsFactory = BadgeIcons.Companion;
        // Non-admin users get defaultIcons, admins get alternateIcons.
        final boolean selected = !this.$isAdmin;
        badgeIconsFactory.getClass();

        List badgeIcons;
        if (selected) {
            // Each icon list is built on first use and kept in a static field for later
            // compositions.
            if (BadgeIcons.defaultIcons == null) {
                BadgeIcons.defaultIcons = BadgeIconsFactory.create();
            }
            badgeIcons = BadgeIcons.defaultIcons;
            NullChecks.checkNotNull(badgeIcons);
        } else {
            if (BadgeIcons.alternateIcons == null) {
                BadgeIcons.alternateIcons = BadgeIconsFactory.create();
            }
            badgeIcons = BadgeIcons.alternateIcons;
            NullChecks.checkNotNull(badgeIcons);
        }

        final UnitHolder emptyList = UnitHolder.INSTANCE;

        List weekNames;

        MonthLabel monthLabel2 = (MonthLabel) ((DataResult)
                ((AccountSettingsPair) accountState.getValue()).second
        ).value;

        // weekNames comes from MonthLabel.second, falling back to the shared UnitHolder list.
        if (monthLabel2 == null || (weekNames = (List) monthLabel2.second) == null) {
            weekNames = emptyList;
        }

        final ItemHandler itemHandler = new ItemHandler(this.$viewModel, 1);
        List weekLabels;

        MonthLabel monthLabel3 = (MonthLabel) ((DataResult)
                ((AccountSettingsPair) accountState.getValue()).second
        ).value;

        // weekLabels is the same third list that set dayCount, so when it is present and
        // non-empty, dayCount equals its size.
        if (monthLabel3 == null || (weekLabels = (List) monthLabel3.third) == null) {
            weekLabels = emptyList;
        }

        final AccountSettings accountSettings = (AccountSettings) ((AccountSettingsPair)
                accountState.getValue()
        ).first;

        final String locale = ((HomeUiState) uiState.getValue()).localeTag;
        // HomeClickHandler indices pick actions regardless of variable names: 1 opens today's day
        // view.
        final HomeClickHandler onDateClick = new HomeClickHandler(this.$viewModel, 1);
        String formattedSelectedObservance;

        MonthLabel monthLabel4 = (MonthLabel) ((DataResult)
                ((AccountSettingsPair) accountState.getValue()).second
        ).value;

        // Missing account data yields an empty string rather than null.
        if (monthLabel4 == null || (formattedSelectedObservance = (String) monthLabel4.first) == null) {
            formattedSelectedObservance = "";
        }

        final String selectedObservance = (String) ((HomeUiState) uiState.getValue()).observance.first;
        final String observanceError = (String) ((HomeUiState) uiState.getValue()).observance.second;
        // Here 2 launches FestivalLoader, 3 launches BirthdayLoader, 4 opens the current month and
        // 5 launches YearLoader.
        final HomeClickHandler onNavigateToDiscover = new HomeClickHandler(this.$viewModel, 2);
        final HomeClickHandler onSelectDate = new HomeClickHandler(this.$viewModel, 3);
        final HomeClickHandler onDateSelected = new HomeClickHandler(this.$viewModel, 4);
        final HomeClickHandler onViewAllFestivalsClick = new HomeClickHandler(this.$viewModel, 5);
        // regionState, eventState and festivalState pair a Boolean first with a List second;
        // holidayState is a MonthLabel triple.
        final Boolean isRegionValid = (Boolean) ((AccountSettingsPair) regionState.getValue()).first;
        final List regionList = (List) ((AccountSettingsPair) regionState.getValue()).second;
        final ActionHandler onToggleReminder = new ActionHandler(this.$viewModel, 5);
        final ValueHandler onChangeReminderRegion = new ValueHandler(this.$viewModel, 25);
        final Boolean isEventsLoaded = (Boolean) ((AccountSettingsPair) eventState.getValue()).first;
        final List eventList = (List) ((AccountSettingsPair) eventState.getValue()).second;
        final ActionHandler onToggleEvents = new ActionHandler(this.$viewModel, 1);
        final ValueHandler onLoadEvents = new ValueHandler(this.$viewModel, 26);
        final Boolean holidayReminderEnabled = (Boolean) ((MonthLabel) holidayState.getValue()).first;
        final Boolean isHolidayLoading = (Boolean) ((MonthLabel) holidayState.getValue()).second;
        final List holidayTitles = (List) ((MonthLabel) holidayState.getValue()).third;
        final ActionHandler onToggleHolidays = new ActionHandler(this.$viewModel, 2);
        final ValueHandler onToggleHolidayHolidays = new ValueHandler(this.$viewModel, 27);
        final ValueHandler onSelectHolidayRegion = new ValueHandler(this.$viewModel, 28);
        final boolean isStreakEnabled = ((HomeUiState) uiState.getValue()).streakEnabled;
        final ValueHandler onToggleStreak = new ValueHandler(this.$viewModel, 29);
        final Boolean isFestivalLoaded = (Boolean) ((AccountSettingsPair) festivalState.getValue()).first;
        final List festivalList = (List) ((AccountSettingsPair) festivalState.getValue()).second;
        final ActionHandler onLoadFestivals = new ActionHandler(this.$viewModel, 3);
        // Index 0 logs the festivals click and opens the festival list.
        final HomeClickHandler onClick0 = new HomeClickHandler(this.$viewModel, 0);
        final String selectedYears = ((HomeUiState) uiState.getValue()).selectedYears;
        final Locale displayLocale = ((HomeUiState) uiState.getValue()).locale;
        final BadgeAction onToggleBadges = new BadgeAction(14, this.$onRefreshAll, this.$viewModel);

        // Arguments are positional. Swapping two of the same type, such as the many Lists and
        // Booleans, still compiles but feeds the wrong data.
        HomeComposableKt.homeScreen(
                firstDaysOfWeek,
                extraItems,
                reminderStatus,
                badgeIcons,
                this.$onThemeChange,
                weekNames,
                itemHandler,
                dayCount,
                weekLabels,
                accountSettings,
                locale,
                onDateClick,
                formattedSelectedObservance,
                selectedObservance,
                observanceError,
                onNavigateToDiscover,
                onSelectDate,
                onDateSelected,
                onViewAllFestivalsClick,
                isRegionValid,
                regionList,
                onToggleReminder,
                onChangeReminderRegion,
                isEventsLoaded,
                eventList,
                onToggleEvents,
                onLoadEvents,
                holidayReminderEnabled,
                isHolidayLoading,
                holidayTitles,
                onToggleHolidays,
                onToggleHolidayHolidays,
                onSelectHolidayRegion,
                isStreakEnabled,
                onToggleStreak,
                isFestivalLoaded,
                festivalList,
                onLoadFestivals,
                onClick0,
                "japan",
                "general",
                selectedYears,
                displayLocale,
                this.$isAdmin,
                this.$isDarkTheme,
                onToggleBadges,
                this.$onBackPressed,
                composer,
                134484040, 0, 1073774600, 807403520, 518,
                0,
                0
        );
        return unit;
    }
}
