/*
 * Supplies viewModelLazy with the activity's default ViewModelProvider factory, read when invoked.
 * For CalendarSettingsActivity this is the Hilt factory from Hilt_CalendarSettingsActivity.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
