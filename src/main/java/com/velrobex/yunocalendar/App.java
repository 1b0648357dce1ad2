package com.velrobex.yunocalendar;

import android.app.Application;

import androidx.work.Configuration;

import app.di.AppGraph;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.MaterialCommunityModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Application: holds the program's object graph (app.di.AppGraph, Hilt's singleton
 * component, created on first use) and gives WorkManager its configuration with the graph's
 * worker factory.
 */
public class App extends Application implements GeneratedComponentManagerHolder, Configuration.Provider {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppGraph(this));

    @Override
    public void onCreate() {
        super.onCreate();
        // The screens' menu icons (IconDrawable) are drawn from this font.
        Iconify.with(new MaterialCommunityModule());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /** The program's object graph. */
    public AppGraph getGraph() {
        return (AppGraph) generatedComponent();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(getGraph().workerModule).build();
    }
}
