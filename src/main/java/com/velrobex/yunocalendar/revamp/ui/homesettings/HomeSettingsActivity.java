/*
 * Shows the home-screen settings page with Jetpack Compose. The view model is resolved lazily from
 * the activity's store and factory, then given this activity as navigator in onCreate.
 * ScreenContent lays out a scaffold whose top bar is ContentLambda and whose body calls
 * PreferencesContent with the app's preference DataStore. PreferencesContent builds four switch
 * entries and passes them to SettingsList along with that store, while createColors picks a dark
 * or light palette from the same three color resources.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import analytics.AnalyticsTracker;

import android.os.Bundle;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.ViewModelLazy;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import m0.f3_2;
import m0.g0_2;

import preferences.HomeScreenPreferences;

import preference.PreferenceItem;

import settings.HomeSettingsNavigator;
import settings.SettingsItem;

import settingsui.SettingsListKt;

public final class HomeSettingsActivity extends Hilt_HomeSettingsActivity implements HomeSettingsNavigator {
    public static final Companion Companion = new Companion(null);
    /**
     * Both stay empty strings, and getScreenTitle and getScreenSubtitle return them unchanged.
     */
    public final String title = "";
    public final String subtitle = "";
    public final Lazy viewModel;

    /**
     * Empty holder whose constructor ignores its marker argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public HomeSettingsActivity() {
        HomeSettingsActivity homeSettingsActivity = this;
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this);
        // ViewModelLazy creates nothing here. The first getValue call looks up the view model in
        // the activity's ViewModelStore and builds it with the default factory and creation extras
        // if it is absent. Later calls return that same instance.
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(HomeSettingsViewModel.class), new ViewModelStoreLambda(homeSettingsActivity), factoryProducer, () -> getDefaultViewModelCreationExtras());
    }

    @Override
    public Colors createColors(Composer composer, int changed) {
        Colors colors;
        // Every startReplaceableGroup call here is matched by an endReplaceableGroup call: one
        // pair inside each branch and the outer pair closed at the end. Keep them balanced if
        // branches change.
        composer.startReplaceableGroup(72867464);
        // Only the palette builder differs: g0_2.c in dark theme and g0_2.e otherwise. Each is
        // given colorPrimary, colorPrimaryLight and colorAccent, with the remaining colors left as
        // 0L.
        if (DarkThemeKt.isSystemInDarkTheme(composer, 0)) {
            composer.startReplaceableGroup(72867529);
            colors = g0_2.c(ColorResources_androidKt.colorResource(com.velrobex.japancalendar.R.color.colorPrimary, composer, 0),
                    ColorResources_androidKt.colorResource(com.velrobex.japancalendar.R.color.colorPrimaryLight, composer, 0),
                    ColorResources_androidKt.colorResource(com.velrobex.japancalendar.R.color.colorAccent, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(72867800);
            colors = g0_2.e(ColorResources_androidKt.colorResource(com.velrobex.japancalendar.R.color.colorPrimary, composer, 0),
                    ColorResources_androidKt.colorResource(com.velrobex.japancalendar.R.color.colorPrimaryLight, composer, 0),
                    ColorResources_androidKt.colorResource(com.velrobex.japancalendar.R.color.colorAccent, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.endReplaceableGroup();
        }
        composer.endReplaceableGroup();
        return colors;
    }

    @Override
    public HomeSettingsViewModel getViewModel() {
        // The cast is needed because the Lazy field is raw.
        return (HomeSettingsViewModel) this.viewModel.getValue();
    }

    @Override
    public String getScreenTitle() {
        return this.title;
    }

    @Override
    public String getScreenSubtitle() {
        return this.subtitle;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs before the view model is touched. Assigning the navigator lets the
        // view model call back into this activity. The screen is tracked under a fixed name on
        // every create, including after recreation.
        super.onCreate(bundle);
        ((HomeSettingsViewModel) this.viewModel.getValue()).navigator = this;
        AnalyticsTracker.trackScreen(this, "Home Settings Screen");
    }

    @Override
    public void ScreenContent(HomeSettingsViewModel viewModel, Composer composer, int changed) {
        // This startRestartGroup is paired with the endRestartGroup below, and everything drawn
        // between them belongs to that group.
        Composer startedComposer = composer.startRestartGroup(-1909994342);
        final class ScaffoldContent extends Lambda implements Function3 {
            @Override
            public Object invoke(Object paddingValues, Object composerValue, Object changedValue) {
                Composer contentComposer = (Composer) composerValue;
                int flags = ((Number) changedValue).intValue();
                // & binds before ^, so this skips only when (flags & 0x51) equals 0x10 and
                // getSkipping() passes. For example, 0x10 skips, while 0x11 or 0x50 redraws.
                if ((flags & 0x51 ^ 0x10) == 0 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                } else {
                    HomeSettingsActivity activity = HomeSettingsActivity.this;
                    // The preference DataStore is fetched from the activity each time this body
                    // draws.
                    activity.PreferencesContent(prefs.DataStoreKt.getDataStore(activity), contentComposer, 72);
                }
                return Unit.INSTANCE;
            }

            public ScaffoldContent() {
                super(3);
            }
        }
        // f3_2.a receives the scaffold state remembered across recompositions, the top bar as a
        // composable lambda over ContentLambda, and the body as one over ScaffoldContent.
        f3_2.a(null, ScaffoldKt.rememberScaffoldState(null, null, startedComposer, 0, 3),
                (Function2) ComposableLambdaKt.composableLambda(startedComposer, -819893581, true, new ContentLambda(viewModel, changed)),
                null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                (Function3) ComposableLambdaKt.composableLambda(startedComposer, -819893831, true, new ScaffoldContent()), startedComposer, 384, 12582912,
                131065);
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        // When endRestartGroup returns a scope, the registered lambda lets Compose rerun
        // ScreenContent alone with the same view model and the lowest flag bit set. For example,
        // changed 0 becomes 1 and 6 becomes 7.
        if (scope != null) {
            final class RestartScreenContent extends Lambda implements Function2 {
                @Override
                public Object invoke(Object composerValue, Object changedValue) {
                    Composer restartComposer = (Composer) composerValue;
                    HomeSettingsActivity.this.ScreenContent(viewModel, restartComposer, changed | 1);
                    return Unit.INSTANCE;
                }

                public RestartScreenContent() {
                    super(2);
                }
            }
            scope.updateScope(new RestartScreenContent());
        }
    }

    public final void PreferencesContent(DataStore<Preferences> preferenceDataStore, Composer composer, int changed) {
        Composer startedComposer = composer.startRestartGroup(-1325481704);
        // A fresh list is built on every run, in the order notes, birthdays, events, festivals.
        // Each switch defaults to true, is keyed by a HomeScreenPreferences key for this context,
        // and takes its label from a string resource.
        ArrayList items = new ArrayList<>();
        HomeScreenPreferences.Companion keys = HomeScreenPreferences.Companion;
        Boolean defaultValue = Boolean.TRUE;
        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem<>(keys.notesKey(this), defaultValue),
                StringResources_androidKt.stringResource(com.velrobex.japancalendar.R.string.upcoming_notes_label, startedComposer, 0), null, false));
        // The birthdays entry sits inside its own startReplaceableGroup/endReplaceableGroup pair.
        // Keep that pair with the entry if it moves.
        startedComposer.startReplaceableGroup(-1325481156);
        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem<>(keys.birthdaysKey(this), defaultValue),
                StringResources_androidKt.stringResource(com.velrobex.japancalendar.R.string.birthdays_upcoming_home_screen_setting,
                        startedComposer, 0), null, false));
        startedComposer.endReplaceableGroup();
        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem<>(keys.eventsKey(this), defaultValue),
                StringResources_androidKt.stringResource(com.velrobex.japancalendar.R.string.upcoming_events_label, startedComposer, 0), null, false));
        items.add(new SettingsItem.PreferenceSetting.SwitchSetting(new PreferenceItem<>(keys.festivalsKey(this), defaultValue),
                StringResources_androidKt.stringResource(com.velrobex.japancalendar.R.string.upcoming_festivals_label, startedComposer, 0), null,
                false));
        // An empty replaceable group that still marks a group in the composition. Drop or move it
        // only together with this method's other group calls.
        startedComposer.startReplaceableGroup(-1325479823);
        startedComposer.endReplaceableGroup();
        // SettingsList is given the entries and the DataStore their keys belong to.
        SettingsListKt.SettingsList(items, preferenceDataStore, startedComposer, 72);
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        // Same restart pattern as ScreenContent: Compose can rerun just this method with the same
        // DataStore and changed | 1.
        if (scope != null) {
            final class RestartPreferencesContent extends Lambda implements Function2 {
                @Override
                public Object invoke(Object composerValue, Object changedValue) {
                    Composer restartComposer = (Composer) composerValue;
                    HomeSettingsActivity.this.PreferencesContent(preferenceDataStore, restartComposer, changed | 1);
                    return Unit.INSTANCE;
                }

                public RestartPreferencesContent() {
                    super(2);
                }
            }
            scope.updateScope(new RestartPreferencesContent());
        }
    }
}
