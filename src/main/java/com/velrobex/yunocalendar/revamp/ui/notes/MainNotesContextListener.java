/*
 * A named subclass of ContextAvailableInjector bound to the notes activity's component manager;
 * all of its work is in the superclass.
 */
package com.velrobex.yunocalendar.revamp.ui.notes;

import app.di.ContextAvailableInjector;

import dagger.hilt.internal.GeneratedComponentManager;

/** The inject step that Hilt_MainNotesActivity registers. */
public final class MainNotesContextListener extends ContextAvailableInjector {
    public MainNotesContextListener(GeneratedComponentManager<?> activity) {
        super(activity);
    }
}
