/*
 * Hilt base for the reminder settings activity, built on the ads compose activity: it adds a
 * context listener on construction, routes view model creation through Hilt's factory, and creates
 * its ActivityComponentManager lazily, once per instance.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings;

import androidx.lifecycle.ViewModelProvider;

import base.BaseViewModel;
import base.BaseView;

import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ReminderSettingsActivity extends BaseAdsComposeActivity<ReminderSettingsViewModel> implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock on the fast path, so it is volatile: a reader that sees it non-null
     * also sees the manager fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ReminderSettingsActivity() {
        addOnContextAvailableListener(new ReminderSettingsContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Every call after the first reuses the same manager and returns its component.
        return componentManager.generatedComponent();
    }


}
