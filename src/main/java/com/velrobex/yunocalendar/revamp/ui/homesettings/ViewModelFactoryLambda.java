package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import zu.q_2;

public final class ViewModelFactoryLambda extends q_2 implements yu.a_2 {
    public final ComponentActivity $this_viewModels;

    public ViewModelFactoryLambda(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    /**
     * Looks the factory up on every call rather than caching it, so an overriding subclass's
     * factory is what gets returned.
     */
    @Override
    public Object s() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        return factory;
    }
}
