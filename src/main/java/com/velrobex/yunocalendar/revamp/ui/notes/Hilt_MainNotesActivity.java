/*
 * Activity base that connects the notes screen to Hilt: the constructor registers the context
 * listener, view models come through Hilt's factory, and the component manager is built on first
 * request.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import base.BaseViewModel;

import com.velrobex.yunolibrary.ui.base.BaseActivity;
import databinding.NotesBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MainNotesActivity extends BaseActivity<NotesBinding, MainNotesViewModel> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MainNotesActivity() {
        addOnContextAvailableListener(new MainNotesContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create injected view models, with the superclass
        // factory as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The check is repeated under componentManagerLock so that concurrent first calls create
        // only one ActivityComponentManager.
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
