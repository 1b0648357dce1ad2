package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseComposeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import base.BaseComposeViewModel;
import base.BaseView;

public abstract class Hilt_HomeSettingsActivity<V extends BaseComposeViewModel<? extends BaseView>> extends YunoCalendarBaseComposeActivity<V> implements xr.b_2 {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Registered in the constructor so the listener is in place before any lifecycle callback.
     */
    public Hilt_HomeSettingsActivity() {
        I3(new HomeSettingsContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ur.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final Object c0() {
        // Double-checked locking on a volatile field. At most one ActivityComponentManager is
        // built even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
