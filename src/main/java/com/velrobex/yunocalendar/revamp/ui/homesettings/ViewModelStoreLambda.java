package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.activity.ComponentActivity;

import p4.t_2;

import zu.q_2;

public final class ViewModelStoreLambda extends q_2 implements yu.a_2 {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreLambda(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    /**
     * Returns the activity's own store, so the view model lasts exactly as long as that store.
     */
    @Override
    public Object s() {
        t_2 store = this.$this_viewModels.getViewModelStore();
        return store;
    }
}
