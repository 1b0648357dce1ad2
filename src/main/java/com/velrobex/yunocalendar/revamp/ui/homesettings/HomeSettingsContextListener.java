/*
 * Hands its generated component manager straight to ContextAvailableInjector; every inject step
 * lives in that base class, none here.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_HomeSettingsActivity registers. */
public final class HomeSettingsContextListener extends ContextAvailableInjector {
    public HomeSettingsContextListener(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
