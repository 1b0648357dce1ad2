/*
 * Top-bar lambda for the settings scaffold. It returns early when the changed-bits test passes and
 * the composer is skipping. Otherwise it passes CalendarSettingsComposables' title and actions,
 * plus a navigation icon lambda built from the held view model, to l_2.b.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m0.l_2;

import settings.CalendarSettingsComposables;

public final class CalendarSettingsScaffold extends Lambda implements Function2 {
    /**
     * Kept so that each invocation can build CalendarSettingsNavigationIcon with the same view
     * model.
     */
    public final CalendarSettingsViewModel viewModel;

    public CalendarSettingsScaffold(CalendarSettingsViewModel model) {
        super(2);
        this.viewModel = model;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        invoke((Composer) arg1, ((Number) arg2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        CalendarSettingsComposables defaults = CalendarSettingsComposables.INSTANCE;
        // The icon lambda is wrapped with a fixed key in this composer, so Compose can reuse it
        // across recompositions.
        l_2.b(CalendarSettingsComposables.title, null, (Function2) ComposableLambdaKt.composableLambda(composer, -819890845, true, new CalendarSettingsNavigationIcon(this.viewModel)), CalendarSettingsComposables.actions, 0L, 0L, 0.0f, composer, 3462, 114);
    }
}
