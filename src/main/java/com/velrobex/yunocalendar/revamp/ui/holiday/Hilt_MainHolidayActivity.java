/*
 * Base activity that wires the holiday screen to Hilt. It registers a context listener at
 * construction, routes default view-model creation through Hilt's activity factory, and creates
 * its component manager once, on first request.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunolibrary.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseViewModel;

public abstract class Hilt_MainHolidayActivity<T extends ViewDataBinding, V extends BaseViewModel<?>> extends BaseActivity<T, V> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_MainHolidayActivity() {
        addOnContextAvailableListener(new HolidayContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two racing threads from each creating a manager.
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
