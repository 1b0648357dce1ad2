/*
 * A named subclass of ContextAvailableInjector bound to the settings activity's component manager;
 * all of its work is in the superclass.
 */
package com.velrobex.yunocalendar.revamp.ui.settings;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_SettingsActivity registers. */
public final class ContextAvailableListener extends ContextAvailableInjector {
    public ContextAvailableListener(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
