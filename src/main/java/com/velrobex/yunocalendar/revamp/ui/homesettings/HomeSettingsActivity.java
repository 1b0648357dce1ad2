package com.velrobex.yunocalendar.revamp.ui.homesettings;

import analytics.ScreenTracker;

import android.os.Bundle;

import compose.ComposeViewModel;

import d4.h_2;

import i.j_2;
import i.r_2;

import java.util.ArrayList;

import m0.f3_2;
import m0.g0_2;

import ou.e_2;

import p4.s_2;

import preferences.DataStores;
import preferences.HomeScreenPreferences;

import r0.g_2;
import r0.i2_2;
import r0.v1_2;

import settings.HomeSettingsNavigator;

import yu.p_2;
import yu.q_2;

import zu.f0_2;

public final class HomeSettingsActivity extends Hilt_HomeSettingsActivity implements HomeSettingsNavigator {
    public static final Companion Companion = new Companion(null);
    public final String title = "";
    public final String subtitle = "";
    public final e_2 viewModel;

    public static final class Companion {
        public Companion(zu.h_2 marker) {
        }
    }

    public HomeSettingsActivity() {
        HomeSettingsActivity homeSettingsActivity = this;
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this);
        // Resolves the view model from the activity's own store and default factory, both looked
        // up when the value is first requested.
        this.viewModel = new s_2<>(f0_2.a(HomeSettingsViewModel.class), new ViewModelStoreLambda(homeSettingsActivity), factoryProducer);
    }

    @Override
    public void ScreenContent(ComposeViewModel viewModel, g_2 composer, int changed) {
        // Forwards the base type to the typed overload.
        ScreenContent((HomeSettingsViewModel) viewModel, composer, changed);
    }

    @Override
    public m0.f0_2 createColors(g_2 composer, int changed) {
        m0.f0_2 colors;
        // Every e call here is matched by a K call: one pair inside each branch and the outer pair
        // closed at the end. Keep them balanced if branches change.
        composer.e(72867464);
        q_2 composerAction = r0.q_2.a_5;
        // Both branches pass the same three colours and fill values. They differ only in which
        // builder receives them.
        if (ad.a_2.x(composer)) {
            composer.e(72867529);
            colors = g0_2.c(r_2.h(com.huawei.hms.ads.fat.R.color.colorPrimary, composer),
                    r_2.h(com.velrobex.japancalendar.R.color.colorPrimaryLight, composer),
                    r_2.h(com.huawei.hms.ads.fat.R.color.colorAccent, composer), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.K();
        } else {
            composer.e(72867800);
            colors = g0_2.e(r_2.h(com.huawei.hms.ads.fat.R.color.colorPrimary, composer),
                    r_2.h(com.velrobex.japancalendar.R.color.colorPrimaryLight, composer),
                    r_2.h(com.huawei.hms.ads.fat.R.color.colorAccent, composer), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.K();
        }
        composer.K();
        return colors;
    }

    @Override
    public ComposeViewModel getViewModel() {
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
        super.onCreate(bundle);
        ((HomeSettingsViewModel) this.viewModel.getValue()).navigator = this;
        // Tracked under a fixed screen name.
        ScreenTracker.trackScreen(this, "Home Settings Screen");
    }

    public void ScreenContent(HomeSettingsViewModel viewModel, g_2 composer, int changed) {
        g_2 startedComposer = composer.o(-1909994342);
        q_2 composerAction = r0.q_2.a_5;
        final class ScaffoldContent extends zu.q_2 implements q_2 {
            @Override
            public Object invoke(Object paddingValues, Object composerValue, Object changedValue) {
                g_2 contentComposer = (g_2) composerValue;
                int flags = ((Number) changedValue).intValue();
                // & binds before ^, so this skips only when (flags & 0x51) equals 0x10 and r()
                // passes. For example, 0x10 skips, while 0x11 or 0x50 redraws.
                if ((flags & 0x51 ^ 0x10) == 0 && contentComposer.r()) {
                    contentComposer.y();
                } else {
                    HomeSettingsActivity activity = HomeSettingsActivity.this;
                    // The list content reads from the activity's preferences store on each redraw.
                    activity.PreferencesContent(DataStores.getPreferencesDataStore(activity), contentComposer, 72);
                }
                return ou.r_2.a;
            }

            public ScaffoldContent() {
                super(3);
            }
        }
        f3_2.a(null, f3_2.c(null, null, startedComposer, 3),
                (p_2) j_2.l(startedComposer, -819893581, true, new ContentLambda(viewModel, changed)),
                null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                (q_2) j_2.l(startedComposer, -819893831, true, new ScaffoldContent()), startedComposer, 384, 12582912,
                131065);
        v1_2 scope = startedComposer.v();
        if (scope != null) {
            final class RestartScreenContent extends zu.q_2 implements p_2 {
                @Override
                public Object e0(Object composerValue, Object changedValue) {
                    g_2 restartComposer = (g_2) composerValue;
                    // Restarts with changed | 1, setting the lowest bit: 0 becomes 1, 6 becomes 7.
                    HomeSettingsActivity.this.ScreenContent(viewModel, restartComposer, changed | 1);
                    return ou.r_2.a;
                }

                public RestartScreenContent() {
                    super(2);
                }
            }
            scope.a(new RestartScreenContent());
        }
    }

    /**
     * Builds four boolean toggles, all defaulting to true, in the fixed order notes, birthdays,
     * events, festivals.
     */
    public final void PreferencesContent(h_2<h4.d_2> preferenceDataStore, g_2 composer, int changed) {
        g_2 startedComposer = composer.o(-1325481704);
        q_2 composerAction = r0.q_2.a_5;
        ArrayList items = new ArrayList<>();
        HomeScreenPreferences.Companion keys = HomeScreenPreferences.Companion;
        Boolean defaultValue = Boolean.TRUE;
        items.add(new as.a_2.b_2.e_2(new i2_2<>(keys.notesKey(this), defaultValue),
                m.c_2.v(com.velrobex.japancalendar.R.string.upcoming_notes_label, startedComposer), null, false,
                null, false, 52));
        // The birthdays entry sits inside its own e/K pair. Keep that pair with the entry if it
        // moves.
        startedComposer.e(-1325481156);
        items.add(new as.a_2.b_2.e_2(new i2_2<>(keys.birthdaysKey(this), defaultValue),
                m.c_2.v(com.velrobex.japancalendar.R.string.birthdays_upcoming_home_screen_setting,
                        startedComposer), null, false, null, false, 52));
        startedComposer.K();
        items.add(new as.a_2.b_2.e_2(new i2_2<>(keys.eventsKey(this), defaultValue),
                m.c_2.v(com.velrobex.japancalendar.R.string.upcoming_events_label, startedComposer), null, false,
                null, false, 52));
        items.add(new as.a_2.b_2.e_2(new i2_2<>(keys.festivalsKey(this), defaultValue),
                m.c_2.v(com.velrobex.japancalendar.R.string.upcoming_festivals_label, startedComposer), null,
                false, null, false, 52));
        startedComposer.e(-1325479823);
        startedComposer.K();
        zr.h_2.b(items, preferenceDataStore, null, null, false, startedComposer, 72, 28);
        v1_2 scope = startedComposer.v();
        if (scope != null) {
            final class RestartPreferencesContent extends zu.q_2 implements p_2 {
                @Override
                public Object e0(Object composerValue, Object changedValue) {
                    g_2 restartComposer = (g_2) composerValue;
                    // Restarts with changed | 1 and the same preferenceDataStore.
                    HomeSettingsActivity.this.PreferencesContent(preferenceDataStore, restartComposer, changed | 1);
                    return ou.r_2.a;
                }

                public RestartPreferencesContent() {
                    super(2);
                }
            }
            scope.a(new RestartPreferencesContent());
        }
    }
}
