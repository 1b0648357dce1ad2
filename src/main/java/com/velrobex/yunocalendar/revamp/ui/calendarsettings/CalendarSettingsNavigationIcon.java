/*
 * A composable lambda taking a Composer and an int of change flags. Each call either skips its
 * group or draws BackNavigationIcon for the view model it holds.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import settings.SettingsTopBarsKt;

/** The top bar's back arrow; it closes the screen of the view model. */
public final class CalendarSettingsNavigationIcon extends Lambda implements Function2 {
    public final CalendarSettingsViewModel viewModel;

    public CalendarSettingsNavigationIcon(CalendarSettingsViewModel model) {
        super(2);
        this.viewModel = model;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // When the flags masked with 11 equal 2 and the composer reports skipping, the group is
        // skipped instead of drawing the icon again.
        if ((((Number) arg2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SettingsTopBarsKt.BackNavigationIcon(this.viewModel, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
