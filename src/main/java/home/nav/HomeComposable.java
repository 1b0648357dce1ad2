/*
 * Renders the home destination. On each composition it gathers the view model's flows as Compose
 * state, reshapes them into the many arguments of the home screen composable, and hands over click
 * handlers bound to the view model. A saveable flag lets the one-time init effect run only until
 * it has completed once, while a resume effect runs on every lifecycle resume. Account data is a
 * pair of settings and a result holding a triple of an observance string, week names and week
 * labels, and missing parts fall back to empty values.
 */
package home.nav;

import app.calendar.data.DataResult;

import app.calendar.loaders.ActionHandler;
import app.calendar.loaders.HomeUiState;
import app.calendar.loaders.ItemHandler;
import app.calendar.loaders.Main2ViewModel;
import app.calendar.loaders.ValueHandler;

import app.ui.badge.BadgeAction;
import app.ui.badge.BadgeIcons;
import app.ui.badge.BadgeIconsFactory;

import homeui.HomeComposableKt;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.navigation.NavBackStackEntry;

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-four content lambda called by the navigation host with the animated scope, the back stack
 * entry, the composer and the change flags.
 */
public final class HomeComposable extends Lambda implements Function4 {
    public final boolean $isAdmin;
    public final boolean $isDarkTheme;
    public final Function0 $onBackPressed;
    public final Function0 $onRefreshAll;
    public final Function1 $onThemeChange;
    public final Main2ViewModel $viewModel;

    public HomeComposable(Main2ViewModel vm, boolean isAdmin, Function1 onThemeChange, boolean isDarkTheme, Function0 onBackPressed, Function0 onRefreshAll) {
        super(4);
        this.$viewModel = vm;
        this.$isAdmin = isAdmin;
        this.$onThemeChange = onThemeChange;
        this.$isDarkTheme = isDarkTheme;
        this.$onBackPressed = onBackPressed;
        this.$onRefreshAll = onRefreshAll;
    }

    /**
     * Runs on every recomposition, so the handler objects below are recreated each time; only the
     * saveable flag and the collected states persist between runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        final int intValue = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "from");
        final LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
        // rememberSaveable keeps the flag across recompositions and recreation, and it uses
        // LoadingStateFactory to start the flag at false only when nothing was saved.
        final MutableState hasCheckedAccount = RememberSaveableKt.<MutableState<Boolean>>rememberSaveable(new Object[0], null, null, (Function0<MutableState<Boolean>>) LoadingStateFactory.DEFAULT, composer, 3080, 6);
        // The conditional effect sits in its own replace group so the slot table stays aligned
        // whether or not the effect is emitted.
        composer.startReplaceGroup(1259118175);
        final boolean valueX = (Boolean) hasCheckedAccount.getValue();
        final Unit unit = Unit.INSTANCE;
        if (!valueX) {
            // Keyed on Unit, the effect starts once while it stays in composition; HomeInitEffect
            // sets the flag to true, and later compositions then skip it.
            EffectsKt.LaunchedEffect(unit, new HomeInitEffect(this.$viewModel, this.$onThemeChange, hasCheckedAccount, null), composer, 6);
        }
        composer.endReplaceGroup();
        // Runs ActionHandler mode 4 each time the lifecycle reaches resumed, not only on first
        // entry.
        LifecycleEffectKt.LifecycleResumeEffect(unit, null, new ActionHandler(this.$viewModel, 4), composer, 6, 2);
        // Each collected state subscribes this composition to its flow, so any emission recomposes
        // the whole destination.
        final State uiState = SnapshotStateKt.collectAsState(this.$viewModel.homeState, null, composer, 8, 1);
        final State accountState = SnapshotStateKt.collectAsState(this.$viewModel.accountState, null, composer, 8, 1);
        final State reminderState = SnapshotStateKt.collectAsState(this.$viewModel.reminderState, null, composer, 8, 1);
        final State regionState = SnapshotStateKt.collectAsState(this.$viewModel.regionState, null, composer, 8, 1);
        final State eventState = SnapshotStateKt.collectAsState(this.$viewModel.eventState, null, composer, 8, 1);
        final State holidayState = SnapshotStateKt.collectAsState(this.$viewModel.holidayState, null, composer, 8, 1);
        final State festivalState = SnapshotStateKt.collectAsState(this.$viewModel.festivalState, null, composer, 8, 1);

        Integer size;
        // accountState holds a Pair of AccountSettings and a DataResult whose value is a Triple,
        // and that Triple may be null.
        final Triple monthLabel = (Triple) ((DataResult)
                ((Pair) accountState.getValue()).getSecond()
        ).value;

        // Example: a third list of five labels gives a day count of 5, while a missing Triple, a
        // null list or an empty list all give 7.
        if (monthLabel != null) {
            final List list = (List) monthLabel.getThird();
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
        final boolean selected = !this.$isAdmin;
        badgeIconsFactory.getClass();

        List badgeIcons;
        // Non-admin users get defaultIcons and admins get alternateIcons; each list is built once
        // by BadgeIconsFactory.create and cached in a static field for all later compositions.
        if (selected) {
            if (BadgeIcons.defaultIcons == null) {
                BadgeIcons.defaultIcons = BadgeIconsFactory.create();
            }
            badgeIcons = BadgeIcons.defaultIcons;
            Intrinsics.checkNotNull(badgeIcons);
        } else {
            if (BadgeIcons.alternateIcons == null) {
                BadgeIcons.alternateIcons = BadgeIconsFactory.create();
            }
            badgeIcons = BadgeIcons.alternateIcons;
            Intrinsics.checkNotNull(badgeIcons);
        }

        // One shared EmptyList instance backs every missing list below, so no new list is
        // allocated per composition.
        final EmptyList emptyList = EmptyList.INSTANCE;

        List weekNames;

        Triple monthLabel2 = (Triple) ((DataResult)
                ((Pair) accountState.getValue()).getSecond()
        ).value;

        // weekNames comes from the Triple's second, falling back to the shared EmptyList.
        if (monthLabel2 == null || (weekNames = (List) monthLabel2.getSecond()) == null) {
            weekNames = emptyList;
        }

        final ItemHandler itemHandler = new ItemHandler(this.$viewModel, 1);
        List weekLabels;

        Triple monthLabel3 = (Triple) ((DataResult)
                ((Pair) accountState.getValue()).getSecond()
        ).value;

        // weekLabels reads the same third list that set dayCount, so an empty result here goes
        // with a count of 7.
        if (monthLabel3 == null || (weekLabels = (List) monthLabel3.getThird()) == null) {
            weekLabels = emptyList;
        }

        final AccountSettings accountSettings = (AccountSettings) ((Pair)
                accountState.getValue()
        ).getFirst();

        final String locale = ((HomeUiState) uiState.getValue()).localeTag;
        // Handler indices map to HomeClickHandler branches by code, not by these names: 1 opens
        // today's day, 2 launches the festival loader, 3 the birthday loader, 4 opens the current
        // month, and 5 the year loader.
        final HomeClickHandler onDateClick = new HomeClickHandler(this.$viewModel, 1);
        String formattedSelectedObservance;

        Triple monthLabel4 = (Triple) ((DataResult)
                ((Pair) accountState.getValue()).getSecond()
        ).value;

        // Uses the Triple's first string, or an empty string when the Triple or that value is
        // null.
        if (monthLabel4 == null || (formattedSelectedObservance = (String) monthLabel4.getFirst()) == null) {
            formattedSelectedObservance = "";
        }

        // observance is a pair whose first and second values are read as strings and passed
        // separately.
        final String selectedObservance = (String) ((HomeUiState) uiState.getValue()).observance.first;
        final String observanceError = (String) ((HomeUiState) uiState.getValue()).observance.second;
        final HomeClickHandler onNavigateToDiscover = new HomeClickHandler(this.$viewModel, 2);
        final HomeClickHandler onSelectDate = new HomeClickHandler(this.$viewModel, 3);
        final HomeClickHandler onDateSelected = new HomeClickHandler(this.$viewModel, 4);
        final HomeClickHandler onViewAllFestivalsClick = new HomeClickHandler(this.$viewModel, 5);
        // regionState, eventState and festivalState pair a Boolean first with a List second;
        // holidayState is a Triple.
        final Boolean isRegionValid = (Boolean) ((Pair) regionState.getValue()).getFirst();
        final List regionList = (List) ((Pair) regionState.getValue()).getSecond();
        final ActionHandler onToggleReminder = new ActionHandler(this.$viewModel, 5);
        final ValueHandler onChangeReminderRegion = new ValueHandler(this.$viewModel, 25);
        final Boolean isEventsLoaded = (Boolean) ((Pair) eventState.getValue()).getFirst();
        final List eventList = (List) ((Pair) eventState.getValue()).getSecond();
        final ActionHandler onToggleEvents = new ActionHandler(this.$viewModel, 1);
        final ValueHandler onLoadEvents = new ValueHandler(this.$viewModel, 26);
        // holidayState's Triple is split into two Booleans and a List, in first, second, third
        // order.
        final Boolean holidayReminderEnabled = (Boolean) ((Triple) holidayState.getValue()).getFirst();
        final Boolean isHolidayLoading = (Boolean) ((Triple) holidayState.getValue()).getSecond();
        final List holidayTitles = (List) ((Triple) holidayState.getValue()).getThird();
        final ActionHandler onToggleHolidays = new ActionHandler(this.$viewModel, 2);
        final ValueHandler onToggleHolidayHolidays = new ValueHandler(this.$viewModel, 27);
        final ValueHandler onSelectHolidayRegion = new ValueHandler(this.$viewModel, 28);
        final boolean isStreakEnabled = ((HomeUiState) uiState.getValue()).streakEnabled;
        final ValueHandler onToggleStreak = new ValueHandler(this.$viewModel, 29);
        final Boolean isFestivalLoaded = (Boolean) ((Pair) festivalState.getValue()).getFirst();
        final List festivalList = (List) ((Pair) festivalState.getValue()).getSecond();
        final ActionHandler onLoadFestivals = new ActionHandler(this.$viewModel, 3);
        // Index 0 logs the view-all-festivals event and opens the festival list through the
        // activity holder.
        final HomeClickHandler onClick0 = new HomeClickHandler(this.$viewModel, 0);
        final String selectedYears = ((HomeUiState) uiState.getValue()).selectedYears;
        final Locale displayLocale = ((HomeUiState) uiState.getValue()).locale;
        // BadgeAction mode 14 receives both the refresh-all callback and the view model.
        final BadgeAction onToggleBadges = new BadgeAction(14, this.$onRefreshAll, this.$viewModel);

        // The fixed strings "japan" and "general" and the trailing integer masks are passed as
        // they stand. Argument order must match homeScreen's parameter list exactly, because many
        // neighbouring arguments share types such as Boolean, List and String.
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
        // Returns the same Unit instance that keyed the effects above.
        return unit;
    }
}
