/*
 * Everything comes from ContextAvailableInjector; this subclass only forwards the cell details
 * activity's generated component manager to it.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_CalendarCellDetailsActivity registers. */
public final class CalendarCellDetailsInjector extends ContextAvailableInjector {
    public CalendarCellDetailsInjector(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
