package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarBaseComposeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import mvvm.BaseView;
import mvvm.BaseViewModel;

import ur.a_2;

import xr.b_2;

/**
 * Base class for CalendarSettingsActivity that holds its component manager and supplies its view
 * model factory.
 */
public abstract class Hilt_CalendarSettingsActivity<V extends BaseViewModel<? extends BaseView>>
        extends YunoCalendarBaseComposeActivity<V>
        implements b_2 {

    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Shared lock for creating componentManager. Together with the volatile field and the second
     * null check, it ensures only one manager is ever created and fully published to other
     * threads.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_CalendarSettingsActivity() {
        super();
        // Registered in the constructor, so the listener is in place before any lifecycle callback
        // runs.
        I3(
                new InjectionContextListener(this));
    }

    @Override
    public final Object c0() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed through a_2.a. ViewModelFactoryProducer receives this
        // result.
        return a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }
}
