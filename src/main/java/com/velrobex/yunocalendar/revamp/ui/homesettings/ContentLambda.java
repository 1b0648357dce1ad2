package com.velrobex.yunocalendar.revamp.ui.homesettings;

import i.j_2;

import m0.l_2;

import ou.r_2;

import r0.g_2;

import settings.HomeSettingsComposables;

import yu.p_2;

import zu.q_2;

/**
 * Captures the view model and changed so the navigation icon can be built with them on each call.
 */
public final class ContentLambda extends q_2 implements p_2 {
    public final HomeSettingsViewModel $viewModel;
    public final int $changed;

    public ContentLambda(HomeSettingsViewModel homeSettingsViewModel, int changed) {
        super(2);
        this.$viewModel = homeSettingsViewModel;
        this.$changed = changed;
    }

    @Override
    public Object e0(Object composerValue, Object changedValue) {
        g_2 composer = (g_2) composerValue;
        // & binds before ^, so this skips only when (value & 0xb) equals 2 and r() passes. For
        // example, 2 skips, while 3 or 10 redraws.
        if ((((Number) changedValue).intValue() & 0xb ^ 2) == 0 && composer.r()) {
            composer.y();
        } else {
            HomeSettingsComposables singletons = HomeSettingsComposables.INSTANCE;
            l_2.b(HomeSettingsComposables.titleContent, null,
                    (p_2) j_2.l(composer, -819893276, true, new NavigationIconLambda(this.$viewModel, this.$changed)),
                    HomeSettingsComposables.actionsContent, 0L, 0L, 0.0F, composer, 3462, 114);
        }
        return r_2.a;
    }
}
