/*
 * A named subclass of ContextAvailableInjector bound to the reminder settings activity's component
 * manager; all of its work is in the superclass.
 */
package com.velrobex.yunocalendar.revamp.ui.remindersettings;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_ReminderSettingsActivity registers. */
public final class ReminderSettingsContextListener extends ContextAvailableInjector {
    public ReminderSettingsContextListener(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
