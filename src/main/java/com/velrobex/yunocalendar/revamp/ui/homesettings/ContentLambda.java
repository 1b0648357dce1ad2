/*
 * Draws the home settings top bar when Compose does not skip. It calls the bar composable with the
 * title and action content held by HomeSettingsComposables, plus a navigation icon lambda built
 * from the view model and change flags.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m0.l_2;

import settings.HomeSettingsComposables;

public final class ContentLambda extends Lambda implements Function2 {
    /**
     * Both values are captured so the navigation icon lambda gets the same view model and flags on
     * every run.
     */
    public final HomeSettingsViewModel $viewModel;
    public final int $changed;

    public ContentLambda(HomeSettingsViewModel homeSettingsViewModel, int changed) {
        super(2);
        this.$viewModel = homeSettingsViewModel;
        this.$changed = changed;
    }

    @Override
    public Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        // & binds before ^, so this skips only when (value & 0xb) equals 2 and getSkipping() passes. For
        // example, 2 skips, while 3 or 10 redraws.
        if ((((Number) changedValue).intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            HomeSettingsComposables singletons = HomeSettingsComposables.INSTANCE;
            l_2.b(HomeSettingsComposables.titleContent, null,
                    (Function2) ComposableLambdaKt.composableLambda(composer, -819893276, true, new NavigationIconLambda(this.$viewModel, this.$changed)),
                    HomeSettingsComposables.actionsContent, 0L, 0L, 0.0F, composer, 3462, 114);
        }
        // The return value is always Unit; the drawing is the side effect.
        return Unit.INSTANCE;
    }
}
