/*
 * Draws the settings top bar's back icon for the held view model when Compose invokes it with a
 * composer and change flags, unless Compose lets it skip.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import settings.SettingsTopBarsKt;

/** The top bar's back arrow; it closes the screen of the view model. */
public final class NavigationIconLambda extends Lambda implements Function2 {
    public final HomeSettingsViewModel $viewModel;
    public final int $changed;

    public NavigationIconLambda(HomeSettingsViewModel homeSettingsViewModel, int changed) {
        super(2);
        this.$viewModel = homeSettingsViewModel;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // Java's & binds tighter than ^, so this skips only when (changed & 0xb) == 2 and the
        // composer is skipping; e.g. changed 3 gives 1 and draws.
        if ((((Number) changedValue).intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SettingsTopBarsKt.BackNavigationIcon(this.$viewModel, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
