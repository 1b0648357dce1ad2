/*
 * Supplies the ViewModelStore lazily for ViewModelLazy. Each call returns the captured activity's
 * store, so the view model is kept in and shared through that store.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreLambda(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelStore store = this.$this_viewModels.getViewModelStore();
        return store;
    }
}
