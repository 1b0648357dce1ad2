package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import zu.q_2;

public final class ViewModelFactoryProducer extends q_2 implements yu.a_2 {
    public final ComponentActivity activity;

    public ViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object s() {
        // Dispatches virtually, so for Hilt_CalendarSettingsActivity subclasses this returns the
        // overridden factory, not the plain default.
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
