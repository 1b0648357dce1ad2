/*
 * Connects the interactive screens activity to Hilt: the constructor registers a context listener,
 * view model creation goes through Hilt's factory, and generatedComponent lazily builds one
 * ActivityComponentManager that every later call reuses.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import base.BaseViewModel;

import com.velrobex.yunolibrary.ui.base.BaseActivity;
import databinding.InteractiveScreensBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_InteractiveScreensActivity extends BaseActivity<InteractiveScreensBinding, InteractiveScreensViewModel> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread seeing it non-null also sees the manager fully built; it is
     * written only inside the lock below.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;


    public Hilt_InteractiveScreensActivity() {
        this.addOnContextAvailableListener(new InteractiveScreensContextListener(this));
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


}
