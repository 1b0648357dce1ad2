/*
 * Supplies the view-model factory lazily for ViewModelLazy. Each call asks the captured activity
 * for its current default factory, which for HomeSettingsActivity is the Hilt-wrapped one from
 * Hilt_HomeSettingsActivity.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ViewModelFactoryLambda(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return factory;
    }
}
