/*
 * Base activity that wires the home settings screen to Hilt. It registers a context listener at
 * construction, routes default view-model creation through Hilt's activity factory, and creates
 * the component manager once, on first request.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseViewModel;
import base.BaseView;

public abstract class Hilt_HomeSettingsActivity extends BaseAdsComposeActivity<HomeSettingsViewModel> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_HomeSettingsActivity() {
        addOnContextAvailableListener(new HomeSettingsContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelFactoryLambda in HomeSettingsActivity reaches this override, so the settings
        // view model is built through this factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final Object generatedComponent() {
        // A volatile read plus a second check under the lock means only one manager is created,
        // even if threads race.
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
