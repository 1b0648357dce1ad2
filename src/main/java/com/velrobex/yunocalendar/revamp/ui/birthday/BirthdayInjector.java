/*
 * Adds nothing to ContextAvailableInjector; its constructor just passes along the activity's
 * generated component manager.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_BirthdayActivity registers. */
public final class BirthdayInjector extends ContextAvailableInjector {
    public BirthdayInjector(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
