/*
 * Builds on ContextAvailableInjector alone: the constructor forwards the generated component
 * manager, and every injection step comes from that base class.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_InteractiveScreensActivity registers. */
public final class InteractiveScreensContextListener extends ContextAvailableInjector {
    public InteractiveScreensContextListener(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
