package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import androidx.activity.ComponentActivity;

import p4.t_2;

import zu.q_2;

public final class ViewModelStoreProducer extends q_2 implements yu.a_2 {
    public final ComponentActivity activity;

    public ViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object s() {
        // Uses the activity's own store, so the same instance survives configuration changes of
        // that activity.
        t_2 viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
