/*
 * Base for the settings activity that supplies Hilt's activity component and routes default
 * view-model creation through Hilt's activity factory. The component manager is built on the first
 * generatedComponent call and reused afterwards, and the constructor registers a
 * ContextAvailableListener bound to this activity.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsComposeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import base.BaseView;
import base.BaseViewModel;

public abstract class Hilt_SettingsActivity extends BaseIapAdsComposeActivity<SettingsViewModel> implements GeneratedComponentManager<Object>
{
    /**
     * Volatile so that a non-null manager read outside the lock is seen fully constructed.
     */
    public volatile ActivityComponentManager componentManager;
    
    public final Object componentLock;
    
    public boolean injected;
    
    public Hilt_SettingsActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked inside the lock so that threads racing past the first check create
                // only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
