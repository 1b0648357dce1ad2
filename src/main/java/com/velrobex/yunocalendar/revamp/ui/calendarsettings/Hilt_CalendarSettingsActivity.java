/*
 * Base of the settings activity that wires it into Hilt. A listener added in the constructor
 * handles injection once a context is available. generatedComponent builds the activity component
 * lazily, once per instance. The default view model factory is routed through Hilt, and
 * ViewModelFactoryProducer hands that factory to viewModelLazy.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import base.BaseView;
import base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CalendarSettingsActivity
        extends BaseAdsComposeActivity<CalendarSettingsViewModel>
        implements GeneratedComponentManager<Object> {

    // Generated Component
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_CalendarSettingsActivity() {
        super();
        // ComponentActivity calls context-available listeners from its onCreate, so this listener
        // runs during creation, before the subclass body of onCreate.
        addOnContextAvailableListener(
                new InjectionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile makes the created manager visible to other threads. The
        // second null check inside the lock stops two threads from each creating a manager.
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
        // The superclass factory is passed through getActivityFactory. ViewModelFactoryProducer receives this
        // result.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
