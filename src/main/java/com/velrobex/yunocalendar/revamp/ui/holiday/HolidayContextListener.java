/*
 * Passes the generated component manager it is built with on to ContextAvailableInjector, adding
 * no behaviour of its own.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_MainHolidayActivity registers. */
public final class HolidayContextListener extends ContextAvailableInjector {
    public HolidayContextListener(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
