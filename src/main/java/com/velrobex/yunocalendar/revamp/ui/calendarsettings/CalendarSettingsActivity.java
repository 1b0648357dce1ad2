package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import c1.k_2;

import com.velrobex.japancalendar.R;

import dr.f_2;

import e0.f1_2;
import e0.u0_2;

import i.j_2;
import i.r_2;

import java.util.ArrayList;
import java.util.Map;

import m0.f3_2;
import m0.g0_2;
import m0.o3_2;
import m0.q5_2;

import ou.h_2;

import p4.l_2;
import p4.s_2;

import preferences.CalendarPreferenceKeys;
import preferences.PreferenceDataStores;

import pu.m_2;

import r0.g_2;
import r0.h0_2;
import r0.i2_2;
import r0.k2_2;
import r0.v1_2;

import settings.CalendarSettingsNavigator;
import settings.CalendarSettingsUiState;
import settings.OwnerAccountDialogListener;

import y1.z_2;

import yu.p_2;
import yu.q_2;

import zu.f0_2;

/**
 * Calendar settings screen. It acts as its own navigator: onCreate hands it to the view model, and
 * the preference click handlers call back into it.
 */
public final class CalendarSettingsActivity extends Hilt_CalendarSettingsActivity implements CalendarSettingsNavigator {

    public static final Companion Companion = new Companion(null);
    /**
     * Resolved lazily from this activity's ViewModelStore and its default factory. Nothing is
     * created until getViewModel() is first called.
     */
    public final ou.e_2 viewModelLazy = new s_2(f0_2.a(CalendarSettingsViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this));

    /**
     * Both navigator getters return these empty strings.
     */
    public final String subtitle = "";
    public final String summary = "";

    @Override
    public String getSubtitle() { return subtitle; }

    @Override
    public String getSummary() { return summary; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. The click handlers read this field and do nothing while it is
        // null.
        getViewModel().navigator = this;
        logScreenView("Calendar Settings Screen");
    }

    @Override
    public void Content(f_2 viewModel, g_2 composer, int $changed) {
        // This bridge casts the base type to CalendarSettingsViewModel, so any other view model
        // type throws ClassCastException.
        Content((CalendarSettingsViewModel) viewModel, composer, $changed);
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    public void Content(CalendarSettingsViewModel viewModel, g_2 composer, int $changed) {
        g_2 composer2 = composer.o(-881924539);

        o3_2 scaffoldState = f3_2.c(null, null, composer2, 3);
        l_2 lifecycleOwner = (l_2) composer2.L(z_2.d_4);
        rv.e_2<CalendarSettingsUiState> summaryFlow = viewModel.preferenceSummary;
        composer2.e(511388516);
        // The lifecycle-bound flow is rebuilt only when summaryFlow or lifecycleOwner changes, or
        // when nothing has been stored yet. Otherwise the stored flow is reused, so the collection
        // does not restart on every pass.
        boolean invalid = composer2.O(summaryFlow) | composer2.O(lifecycleOwner);
        Object lifecycleFlow = composer2.f();
        // Remembered flow that only emits while the lifecycle is at least STARTED
        if (invalid || lifecycleFlow == g_2.a_2.b) {
            Lifecycle lifecycle = lifecycleOwner.H();
            lifecycleFlow = p4.f_2.a(viewModel.preferenceSummary, lifecycle, Lifecycle.State.STARTED);
            composer2.G(lifecycleFlow);
        }
        composer2.K();
        // The initial value is Loading, so the loading text shows until the first summary is
        // emitted.
        k2_2 state = m.c_2.h((rv.e_2) lifecycleFlow, CalendarSettingsUiState.Loading.INSTANCE, null, composer2, 56, 2);

        final class ScaffoldContent extends zu.q_2 implements q_2 {
            ScaffoldContent() {
                super(3);
            }

            @Override
            public Object invoke(Object arg1, Object arg2, Object arg3) {
                invoke((u0_2) arg1, (g_2) arg2, ((Number) arg3).intValue());
                return ou.r_2.a;
            }

            public final void invoke(u0_2 it, g_2 composer, int changed) {
                if ((changed & 81) == 16 && composer.r()) {
                    composer.y();
                } else {
                    k2_2<CalendarSettingsUiState> stateHolder = state;
                    CalendarSettingsActivity.Companion companion = CalendarSettingsActivity.Companion;
                    // Success shows the preference list and Loading shows centred loading text.
                    // Any other state renders nothing, but the effect below still runs.
                    CalendarSettingsUiState value = stateHolder.getValue();
                    if (value instanceof CalendarSettingsUiState.Success) {
                        composer.e(-477435734);
                        showPreferences(((CalendarSettingsUiState.Success) state.getValue()).preferenceSummaryState, PreferenceDataStores.dataStore(CalendarSettingsActivity.this), composer, 576);
                        composer.K();
                    } else if (value instanceof CalendarSettingsUiState.Loading) {
                        composer.e(-477434537);
                        k_2 modifier = f1_2.f(k_2.a_2.a, 0.0F, 1);
                        q5_2.b(m.c_2.v(R.string.loading, composer), modifier, 0L, 0L, null, null, null, 0L, null, new p2.e_2(3), 0L, 0, false, 0, null, null, composer, 48, 0, 65020);
                        composer.K();
                    } else {
                        composer.e(-477434251);
                        composer.K();
                    }
                    // Passed with the constant key true in every state branch, with this view
                    // model and activity.
                    h0_2.e(true, new CalendarSettingsLaunchedEffect(viewModel, CalendarSettingsActivity.this, null), composer);
                }
            }
        }
        // The top bar comes from CalendarSettingsScaffold and the body from ScaffoldContent.
        f3_2.a(null, scaffoldState, (p_2) j_2.l(composer2, -819891123, true, new CalendarSettingsScaffold(viewModel)), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, 0L, (q_2) j_2.l(composer2, -819891404, true, new ScaffoldContent()), composer2, 384, 12582912, 131065);

        // When v() returns a scope, this registers a lambda that calls Content again with the same
        // view model and bit 0 of $changed set.
        v1_2 scope = composer2.v();
        if (scope != null) {
            final class ContentRestart extends zu.q_2 implements p_2 {
                ContentRestart() {
                    super(2);
                }

                @Override
                public Object e0(Object arg1, Object arg2) {
                    invoke((g_2) arg1, ((Number) arg2).intValue());
                    return ou.r_2.a;
                }

                public final void invoke(g_2 composer3, int changed) {
                    Content(viewModel, composer3, $changed | 1);
                }
            }
            scope.a(new ContentRestart());
        }
    }

    /**
     * Builds the single appearance section. If the pair's first value is true, it adds the
     * personal-events toggle and the owner picker, whose summary is the pair's second value. If
     * false, it adds a sync item that opens the permission rationale.
     */
    public final void showPreferences(h_2<Boolean, String> calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState, d4.h_2<h4.d_2> preferenceDataStore, g_2 composer, int $changed) {
        g_2 composer2 = composer.o(1320531243);

        ArrayList items = new ArrayList();
        CalendarPreferenceKeys.Companion preferenceKeys = CalendarPreferenceKeys.Companion;
        i2_2 data = new i2_2(preferenceKeys.orientationKey(this), m.c_2.v(R.string.pref_calendar_orientation_values_default, composer2));
        Map options = pu.z_2.b0(m_2.J(m.c_2.u(R.array.pref_calendar_orientation_values, composer2), m.c_2.u(R.array.pref_calendar_orientation, composer2)));
        String v = m.c_2.v(R.string.pref_calendar_orientation, composer2);
        items.add(new as.a_2.b_2.b_3(data, v, null, false, null, false, options, 52));

        items.add(new as.a_2.b_2.b_3(new i2_2(preferenceKeys.firstDayOfWeekKey(this), m.c_2.v(R.string.pref_calendar_first_day_of_week_default, composer2)), m.c_2.v(R.string.pref_calendar_first_day_of_week, composer2), null, false, null, false, pu.z_2.b0(m_2.J(m.c_2.u(R.array.pref_calendar_first_day_of_week_values, composer2), m.c_2.u(R.array.pref_calendar_first_day_of_week, composer2))), 52));
        // The festival image, note icon and birthday icon toggles default to true. The moon phase
        // default comes from a boolean resource.
        items.add(new as.a_2.b_2.e_2(new i2_2(preferenceKeys.showFestivalImageKey(this), Boolean.TRUE), m.c_2.v(R.string.pref_calendar_show_festival_image, composer2), null, false, null, false, 52));
        // Empty composition groups
        composer2.e(1320533336);
        composer2.K();
        composer2.e(1320533940);
        composer2.K();
        composer2.e(1320534475);
        composer2.K();
        composer2.e(1320535069);
        composer2.K();
        composer2.e(1320535586);
        composer2.K();

        items.add(new as.a_2.b_2.e_2(new i2_2(preferenceKeys.showMoonPhaseKey(this), Boolean.valueOf(i.z_2.r(R.bool.pref_calendar_show_moon_phase_default, composer2))), m.c_2.v(R.string.pref_calendar_show_moon_phase, composer2), null, false, null, false, 52));
        composer2.e(1320536650);
        composer2.K();
        composer2.e(1320537191);
        composer2.K();
        items.add(new as.a_2.b_2.e_2(new i2_2(preferenceKeys.showNoteIconKey(this), Boolean.TRUE), m.c_2.v(R.string.pref_calendar_show_note_icon, composer2), null, false, null, false, 52));
        items.add(new as.a_2.b_2.e_2(new i2_2(preferenceKeys.showBirthdayIconKey(this), Boolean.TRUE), m.c_2.v(R.string.pref_calendar_show_birthday_icon, composer2), null, false, null, false, 52));

        // Each branch uses its own e(...) key and closes it with K(), keeping the two item sets
        // apart.
        if (calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState.a.booleanValue()) {
            composer2.e(1320538668);
            items.add(new as.a_2.b_2.e_2(new i2_2(preferenceKeys.showPersonalEventsIconKey(this), Boolean.TRUE), m.c_2.v(R.string.pref_calendar_show_personal_icon_events, composer2), m.c_2.v(R.string.pref_calendar_show_personal_events_icon_summary, composer2), false, null, false, 48));
            final class OwnerPickerClick extends zu.q_2 implements yu.a_2 {
                OwnerPickerClick() {
                    super(0);
                }

                @Override
                public Object s() {
                    invoke();
                    return ou.r_2.a;
                }

                public final void invoke() {
                    // The navigator is read at click time, not while building the list, so a null
                    // navigator just ignores the click.
                    CalendarSettingsNavigator activity = CalendarSettingsActivity.this.getViewModel().navigator;
                    if (activity != null) {
                        activity.showOwnerPicker();
                    }
                }
            }
            items.add(new as.a_2.b_2.f_2(m.c_2.v(R.string.pref_calendar_personal_events, composer2), calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState.b, false, null, false, new OwnerPickerClick(), 24));
            composer2.K();
        } else {
            composer2.e(1320539732);
            final class PermissionRationaleClick extends zu.q_2 implements yu.a_2 {
                PermissionRationaleClick() {
                    super(0);
                }

                @Override
                public Object s() {
                    invoke();
                    return ou.r_2.a;
                }

                public final void invoke() {
                    CalendarSettingsNavigator navigator = CalendarSettingsActivity.this.getViewModel().navigator;
                    if (navigator != null) {
                        navigator.showPermissionRationale();
                    }
                }
            }
            items.add(new as.a_2.b_2.f_2(m.c_2.v(R.string.sync_calendar, composer2), m.c_2.v(R.string.ncutils_permission_rationale_feature_access_calendar, composer2), false, null, false, new PermissionRationaleClick(), 24));
            composer2.K();
        }

        ArrayList sections = new ArrayList();
        // Every item above goes into this one section. Both the section list and the data store
        // are passed on together.
        sections.add(new as.a_2.a_3(m.c_2.v(R.string.pref_calendar_appearance_category, composer2), false, items, 2));

        composer2.e(1320540535);
        composer2.K();
        zr.h_2.b(sections, preferenceDataStore, null, null, false, composer2, 72, 28);

        v1_2 scope = composer2.v();
        if (scope != null) {
            final class PreferencesRestart extends zu.q_2 implements p_2 {
                PreferencesRestart() {
                    super(2);
                }

                @Override
                public Object e0(Object arg1, Object arg2) {
                    invoke((g_2) arg1, ((Number) arg2).intValue());
                    return ou.r_2.a;
                }

                public final void invoke(g_2 composer3, int changed) {
                    showPreferences(calendarPermissionAndCalendarOwnerAccountPreferenceSummaryState, preferenceDataStore, composer3, $changed | 1);
                }
            }
            scope.a(new PreferencesRestart());
        }
    }

    @Override
    public void showOwnerPicker() {
        co.a_2.a_3 companion = co.a_2.Companion;
        FragmentManager manager = getSupportFragmentManager();
        // The owner account picker opens on the support fragment manager, with
        // OwnerAccountDialogListener.INSTANCE as its listener.
        companion.a(manager, OwnerAccountDialogListener.INSTANCE);
    }

    @Override
    public void showPermissionRationale() {
        // The rationale outcome is reported to the view model: a() reports false and b() reports
        // true.
        ak.a_2.c(this, new ak.a_2.b_2() {
            @Override
            public void a() {
                getViewModel().permissionGranted(false);
            }

            @Override
            public void b() {
                getViewModel().permissionGranted(true);
            }
        });
    }

    @Override
    public m0.f0_2 topAppBarColors(g_2 composer, int $changed) {
        m0.f0_2 colors;
        composer.e(-725252173);
        // Both branches use the same primary, primary-light and accent colours. Only the builder
        // differs, chosen by ad.a_2.x(composer).
        if (ad.a_2.x(composer)) {
            composer.e(-725252108);
            colors = g0_2.c(r_2.h(R.color.colorPrimary, composer), r_2.h(R.color.colorPrimaryLight, composer), r_2.h(R.color.colorAccent, composer), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.K();
        } else {
            composer.e(-725251837);
            colors = g0_2.e(r_2.h(R.color.colorPrimary, composer), r_2.h(R.color.colorPrimaryLight, composer), r_2.h(R.color.colorAccent, composer), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4088);
            composer.K();
        }
        composer.K();
        return colors;
    }

    @Override
    public CalendarSettingsViewModel getViewModel() {
        // The first call creates the view model or fetches it from this activity's store. Later
        // calls return the same instance.
        return (CalendarSettingsViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Holds no state, and the constructor ignores its argument.
     */
    public static final class Companion {
        public Companion(zu.h_2 marker) {}
    }
}
