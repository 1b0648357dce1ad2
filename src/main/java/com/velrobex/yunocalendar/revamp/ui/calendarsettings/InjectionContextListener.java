/*
 * A ContextAvailableInjector with nothing of its own; its constructor forwards the calendar
 * settings activity's generated component manager.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_CalendarSettingsActivity registers. */
public final class InjectionContextListener extends ContextAvailableInjector {
    public InjectionContextListener(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
