/*
 * Hosts the calendar settings screen. onCreate makes the activity the view model's navigator and
 * logs a screen view. Content then draws a scaffold whose body follows the view model's
 * permission-and-owner-account summary flow: a full-size loading text while the state is Loading,
 * and on Success a settings list that showPreferences builds and hands to SettingsList with the
 * activity's preference DataStore. Clicks on the text setting go back through the view model's
 * navigator to showOwnerPicker or showPermissionRationale. That order matters: navigator must be
 * set before any click.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.FlowExtKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;

import com.velrobex.japancalendar.R;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.Flow;

import m0.f3_2;
import m0.g0_2;
import m0.q5_2;

import preferences.CalendarPreferenceKeys;

import preference.PreferenceItem;

import settings.CalendarSettingsNavigator;
import settings.CalendarSettingsUiState;
import settings.OwnerAccountDialogListener;
import settings.SettingsItem;

import settingsui.SettingsListKt;

/**
 * Implements CalendarSettingsNavigator so the view model can hold this activity as its navigator.
 * The click lambdas in showPreferences reach showOwnerPicker and showPermissionRationale only
 * through that reference.
 */
public final class CalendarSettingsActivity extends Hilt_CalendarSettingsActivity implements CalendarSettingsNavigator {

    public static final Companion Companion = new Companion(null);
    /**
     * Nothing is created until the first getViewModel() call. The store comes from
     * ViewModelStoreProducer, the factory from ViewModelFactoryProducer (which returns the Hilt
     * factory set up in Hilt_CalendarSettingsActivity), and the creation extras from this
     * activity.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CalendarSettingsViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), () -> getDefaultViewModelCreationExtras());

    public final String subtitle = "";
    public final String summary = "";

    @Override
    public String getSubtitle() { return subtitle; }

    @Override
    public String getSummary() { return summary; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reassigned on every onCreate because a ViewModel can outlive an earlier activity
        // instance across configuration changes. Until it is set, both click lambdas read null and
        // do nothing.
        getViewModel().navigator = this;
        logScreenView("Calendar Settings Screen");
    }

    /**
     * Draws the screen inside a restart group, so Compose can rerun this method alone through the
     * scope registered at its end. The scaffold gets the top bar from CalendarSettingsScaffold and
     * a body from ScaffoldContent, which reads the collected state.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Override
    public void Content(CalendarSettingsViewModel viewModel, Composer composer, int $changed) {
        Composer composer2 = composer.startRestartGroup(-881924539);

        ScaffoldState scaffoldState = ScaffoldKt.rememberScaffoldState(null, null, composer2, 0, 3);
        LifecycleOwner lifecycleOwner = (LifecycleOwner) composer2.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
        // Used only as a remember key. A new flow instance from the view model, or a new lifecycle
        // owner, invalidates the cached lifecycle-aware wrapper below.
        Flow<CalendarSettingsUiState> summaryFlow = viewModel.getCalendarPermissionAndCalendarOwnerAccountPreferenceSummary();
        composer2.startReplaceableGroup(511388516);
        // Uses the non-short-circuit | so that changed() runs for both keys on every composition
        // and the composer records both current values. With ||, a change in the first key would
        // skip recording the second.
        boolean invalid = composer2.changed(summaryFlow) | composer2.changed(lifecycleOwner);
        Object lifecycleFlow = composer2.rememberedValue();
        // Remembered flow that only emits while the lifecycle is at least STARTED
        if (invalid || lifecycleFlow == Composer.Companion.getEmpty()) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            lifecycleFlow = FlowExtKt.flowWithLifecycle(viewModel.getCalendarPermissionAndCalendarOwnerAccountPreferenceSummary(), lifecycle, Lifecycle.State.STARTED);
            composer2.updateRememberedValue(lifecycleFlow);
        }
        composer2.endReplaceableGroup();
        // Starts from Loading until the wrapped flow emits. Because ScaffoldContent reads this
        // State, each new emission recomposes the body rather than the whole method.
        State state = SnapshotStateKt.collectAsState((Flow) lifecycleFlow, CalendarSettingsUiState.Loading.INSTANCE, null, composer2, 56, 2);

        // Scaffold body lambda. It receives the scaffold's padding but does not apply it to any
        // child.
        final class ScaffoldContent extends Lambda implements Function3 {
            ScaffoldContent() {
                super(3);
            }

            @Override
            public Object invoke(Object arg1, Object arg2, Object arg3) {
                invoke((PaddingValues) arg1, (Composer) arg2, ((Number) arg3).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(PaddingValues it, Composer composer, int changed) {
                // The body is skipped entirely only when the changed-bits test passes and the
                // composer allows skipping. Otherwise the state is read again and the matching
                // branch is emitted.
                if ((changed & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    State<CalendarSettingsUiState> stateHolder = state;
                    CalendarSettingsActivity.Companion companion = CalendarSettingsActivity.Companion;
                    CalendarSettingsUiState value = stateHolder.getValue();
                    // Success and Loading each get their own replaceable group. Any other state
                    // value produces an empty group and no visible body content.
                    if (value instanceof CalendarSettingsUiState.Success) {
                        composer.startReplaceableGroup(-477435734);
                        // The pair inside Success drives showPreferences: its first value picks
                        // between the owner-account items and the sync prompt, and its second
                        // value becomes the owner-account summary.
                        showPreferences(((CalendarSettingsUiState.Success) state.getValue()).preferenceSummaryState, prefs.DataStoreKt.getDataStore(CalendarSettingsActivity.this), composer, 576);
                        composer.endReplaceableGroup();
                    } else if (value instanceof CalendarSettingsUiState.Loading) {
                        composer.startReplaceableGroup(-477434537);
                        Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                        // The loading string is stretched to the full available size by the
                        // fillMaxSize modifier.
                        q5_2.b(StringResources_androidKt.stringResource(R.string.loading, composer, 0), modifier, 0L, 0L, null, null, null, 0L, null, p2.e_2.box(3), 0L, 0, false, 0, null, null, composer, 48, 0, 65020);
                        composer.endReplaceableGroup();
                    } else {
                        composer.startReplaceableGroup(-477434251);
                        composer.endReplaceableGroup();
                    }
                    // Keyed on the constant true, so this effect starts when first composed here
                    // and later recompositions do not restart it. It receives both the view model
                    // and this activity.
                    EffectsKt.LaunchedEffect(true, new CalendarSettingsLaunchedEffect(viewModel, CalendarSettingsActivity.this, null), composer, 0);
                }
            }
        }
        // The same scaffoldState remembered above is passed on every recomposition. The top bar
        // and body lambdas are wrapped with fixed keys in composer2, so Compose can reuse them
        // between runs.
        f3_2.a(null, scaffoldState, (Function2) ComposableLambdaKt.composableLambda(composer2, -819891123, true, new CalendarSettingsScaffold(viewModel)), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, (Function3) ComposableLambdaKt.composableLambda(composer2, -819891404, true, new ScaffoldContent()), composer2, 384, 12582912, 131065);

        // When endRestartGroup() returns a scope, this registers a lambda that calls Content again
        // with the same view model and bit 0 of $changed set.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            final class ContentRestart extends Lambda implements Function2 {
                ContentRestart() {
                    super(2);
                }

                @Override
                public Object invoke(Object arg1, Object arg2) {
                    invoke((Composer) arg1, ((Number) arg2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer3, int changed) {
                    Content(viewModel, composer3, $changed | 1);
                }
            }
            scope.updateScope(new ContentRestart());
        }
    }

    /**
     * Builds one appearance category in a fixed order: orientation and first-day-of-week lists,
     * then switches for festival image, moon phase, note icon and birthday icon. After those comes
     * either the personal-events switch and owner-account entry, or a calendar-sync prompt,
     * depending on the pair's first value. The category and the DataStore then go to SettingsList.
     */
    public final void showPreferences(Pair<Boolean, String> calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState, DataStore<Preferences> preferenceDataStore, Composer composer, int $changed) {
        Composer composer2 = composer.startRestartGroup(1320531243);

        ArrayList items = new ArrayList();
        CalendarPreferenceKeys.Companion preferenceKeys = CalendarPreferenceKeys.Companion;
        // Each PreferenceItem pairs a DataStore key built for this context with its default value.
        // Here the default is the orientation default string resource.
        PreferenceItem data = new PreferenceItem(preferenceKeys.orientationKey(this), StringResources_androidKt.stringResource(R.string.pref_calendar_orientation_values_default, composer2, 0));
        // zip pairs the values array with the labels array by index, and toMap turns the stored
        // values into keys. For example, values [a, b] with labels [X, Y] give {a=X, b=Y}. zip
        // stops at the shorter array, and a repeated value keeps its last label.
        Map options = MapsKt.toMap(ArraysKt.zip(StringResources_androidKt.stringArrayResource(R.array.pref_calendar_orientation_values, composer2, 0), StringResources_androidKt.stringArrayResource(R.array.pref_calendar_orientation, composer2, 0)));
        String v = StringResources_androidKt.stringResource(R.string.pref_calendar_orientation, composer2, 0);
        items.add(new SettingsItem.PreferenceSetting.ListSetting(data, v, null, false, options));

        // Built the same way as orientation: the first-day-of-week values map to their labels, and
        // the default comes from its own string resource.
        items.add(new SettingsItem.PreferenceSetting.ListSetting(new PreferenceItem(preferenceKeys.firstDayOfWeekKey(this), StringResources_androidKt.stringResource(R.string.pref_calendar_first_day_of_week_default, composer2, 0)), StringResources_androidKt.stringResource(R.string.pref_calendar_first_day_of_week, composer2, 0), null, false, MapsKt.toMap(ArraysKt.zip(StringResources_androidKt.stringArrayResource(R.array.pref_calendar_first_day_of_week_values, composer2, 0), StringResources_androidKt.stringArrayResource(R.array.pref_calendar_first_day_of_week, composer2, 0)))));
        // The festival image, note icon, birthday icon and personal-events switches default to
        // true. Only the moon phase switch takes its default from a boolean resource.
        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem(preferenceKeys.showFestivalImageKey(this), Boolean.TRUE), StringResources_androidKt.stringResource(R.string.pref_calendar_show_festival_image, composer2, 0), null, false));
        // Empty composition groups
        composer2.startReplaceableGroup(1320533336);
        composer2.endReplaceableGroup();
        composer2.startReplaceableGroup(1320533940);
        composer2.endReplaceableGroup();
        composer2.startReplaceableGroup(1320534475);
        composer2.endReplaceableGroup();
        composer2.startReplaceableGroup(1320535069);
        composer2.endReplaceableGroup();
        composer2.startReplaceableGroup(1320535586);
        composer2.endReplaceableGroup();

        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem(preferenceKeys.showMoonPhaseKey(this), Boolean.valueOf(PrimitiveResources_androidKt.booleanResource(R.bool.pref_calendar_show_moon_phase_default, composer2, 0))), StringResources_androidKt.stringResource(R.string.pref_calendar_show_moon_phase, composer2, 0), null, false));
        composer2.startReplaceableGroup(1320536650);
        composer2.endReplaceableGroup();
        composer2.startReplaceableGroup(1320537191);
        composer2.endReplaceableGroup();
        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem(preferenceKeys.showNoteIconKey(this), Boolean.TRUE), StringResources_androidKt.stringResource(R.string.pref_calendar_show_note_icon, composer2, 0), null, false));
        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem(preferenceKeys.showBirthdayIconKey(this), Boolean.TRUE), StringResources_androidKt.stringResource(R.string.pref_calendar_show_birthday_icon, composer2, 0), null, false));

        // Each branch uses its own startReplaceableGroup(...) key and closes it with
        // endReplaceableGroup(), keeping the two item sets apart.
        if (calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState.getFirst().booleanValue()) {
            composer2.startReplaceableGroup(1320538668);
            // Appears only when the pair's first value is true, and unlike the other switches it
            // carries a summary string.
            items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem(preferenceKeys.showPersonalEventsIconKey(this), Boolean.TRUE), StringResources_androidKt.stringResource(R.string.pref_calendar_show_personal_icon_events, composer2, 0), StringResources_androidKt.stringResource(R.string.pref_calendar_show_personal_events_icon_summary, composer2, 0), false));
            // Reads navigator at click time rather than capturing a navigator, so it follows
            // whichever activity the view model currently holds. If navigator is null, it does
            // nothing.
            final class OwnerPickerClick extends Lambda implements Function0 {
                OwnerPickerClick() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke2();
                    return Unit.INSTANCE;
                }

                public final void invoke2() {
                    CalendarSettingsNavigator activity = CalendarSettingsActivity.this.getViewModel().navigator;
                    if (activity != null) {
                        activity.showOwnerPicker();
                    }
                }
            }
            // The summary shown is the pair's second value, the owner-account text from the view
            // model.
            items.add(new SettingsItem.TextSetting(StringResources_androidKt.stringResource(R.string.pref_calendar_personal_events, composer2, 0), calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState.getSecond(), false, null, true, new OwnerPickerClick()));
            composer2.endReplaceableGroup();
        } else {
            composer2.startReplaceableGroup(1320539732);
            // Follows the same null-checked navigator lookup as OwnerPickerClick, but leads to the
            // permission request instead.
            final class PermissionRationaleClick extends Lambda implements Function0 {
                PermissionRationaleClick() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    invoke2();
                    return Unit.INSTANCE;
                }

                public final void invoke2() {
                    CalendarSettingsNavigator navigator = CalendarSettingsActivity.this.getViewModel().navigator;
                    if (navigator != null) {
                        navigator.showPermissionRationale();
                    }
                }
            }
            // Without the permission flag, this entry shows the calendar access rationale text in
            // place of the owner-account items.
            items.add(new SettingsItem.TextSetting(StringResources_androidKt.stringResource(R.string.sync_calendar, composer2, 0), StringResources_androidKt.stringResource(R.string.ncutils_permission_rationale_feature_access_calendar, composer2, 0), false, null, true, new PermissionRationaleClick()));
            composer2.endReplaceableGroup();
        }

        // Only one category is built, and it holds every item above in insertion order.
        ArrayList sections = new ArrayList();
        sections.add(new SettingsItem.SettingsCategory(StringResources_androidKt.stringResource(R.string.pref_calendar_appearance_category, composer2, 0), items));

        composer2.startReplaceableGroup(1320540535);
        composer2.endReplaceableGroup();
        // The DataStore passed here backs every PreferenceItem key created above.
        SettingsListKt.SettingsList(sections, preferenceDataStore, composer2, 72);

        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            final class PreferencesRestart extends Lambda implements Function2 {
                PreferencesRestart() {
                    super(2);
                }

                @Override
                public Object invoke(Object arg1, Object arg2) {
                    invoke((Composer) arg1, ((Number) arg2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer3, int changed) {
                    // Reruns with the same pair and DataStore, so a restart redraws from the last
                    // arguments until Content supplies new ones.
                    showPreferences(calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState, preferenceDataStore, composer3, $changed | 1);
                }
            }
            scope.updateScope(new PreferencesRestart());
        }
    }

    /**
     * Passes the support fragment manager and the OwnerAccountDialogListener singleton to co.a_2's
     * companion. It is reached from OwnerPickerClick through the view model's navigator.
     */
    @Override
    public void showOwnerPicker() {
        co.a_2.a_3 companion = co.a_2.Companion;
        FragmentManager manager = getSupportFragmentManager();
        companion.a(manager, OwnerAccountDialogListener.INSTANCE);
    }

    @Override
    public void showPermissionRationale() {
        // The rationale outcome is reported to the view model: refused reports false and granted
        // reports true.
        ak.CalendarPermissionRequest.ask(this, new ak.CalendarPermissionRequest.Callback() {
            @Override
            public void onRefused() {
                getViewModel().updateCalendarPermission(false);
            }

            @Override
            public void onGranted() {
                getViewModel().updateCalendarPermission(true);
            }
        });
    }

    @Override
    public Colors topAppBarColors(Composer composer, int $changed) {
        Colors colors;
        composer.startReplaceableGroup(-725252173);
        // Both branches use the same primary, primary-light and accent colours. Only the builder
        // differs, chosen by isSystemInDarkTheme.
        if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
            composer.startReplaceableGroup(-725252108);
            colors = g0_2.c(ColorResources_androidKt.colorResource(R.color.colorPrimary, composer, 0), ColorResources_androidKt.colorResource(R.color.colorPrimaryLight, composer, 0), ColorResources_androidKt.colorResource(R.color.colorAccent, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(-725251837);
            colors = g0_2.e(ColorResources_androidKt.colorResource(R.color.colorPrimary, composer, 0), ColorResources_androidKt.colorResource(R.color.colorPrimaryLight, composer, 0), ColorResources_androidKt.colorResource(R.color.colorAccent, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.endReplaceableGroup();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    @Override
    public CalendarSettingsViewModel getViewModel() {
        // The first call creates or fetches the view model from the store. Later calls return that
        // same instance.
        return (CalendarSettingsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Holds no members. ScaffoldContent only reads this reference.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
