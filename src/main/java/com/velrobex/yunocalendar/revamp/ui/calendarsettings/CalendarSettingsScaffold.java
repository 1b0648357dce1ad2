package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import i.j_2;

import m0.l_2;

import ou.r_2;

import r0.g_2;

import settings.CalendarSettingsComposables;

import yu.p_2;

import zu.q_2;

/**
 * Top bar content. The title and actions come from CalendarSettingsComposables, and the navigation
 * icon is built from the view model passed in.
 */
public final class CalendarSettingsScaffold extends q_2 implements p_2 {
    public final CalendarSettingsViewModel viewModel;

    public CalendarSettingsScaffold(CalendarSettingsViewModel model) {
        super(2);
        this.viewModel = model;
    }

    @Override
    public Object e0(Object arg1, Object arg2) {
        invoke((g_2) arg1, ((Number) arg2).intValue());
        return r_2.a;
    }

    public final void invoke(g_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.r()) {
            composer.y();
            return;
        }
        CalendarSettingsComposables defaults = CalendarSettingsComposables.INSTANCE;
        l_2.b(CalendarSettingsComposables.title, null, (p_2) j_2.l(composer, -819890845, true, new CalendarSettingsNavigationIcon(this.viewModel)), CalendarSettingsComposables.actions, 0L, 0L, 0.0f, composer, 3462, 114);
    }
}
