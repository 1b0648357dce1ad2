/*
 * A view model adding no state of its own; it passes the repository and schedulers to its base
 * class.
 */
package com.velrobex.yunocalendar.revamp.ui.schoolterms;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

import base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolTermsViewModel extends BaseViewModel<Object> {
    public SchoolTermsViewModel(final CalendarRepository appDataManager, final SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);
        // Runs after super, so a null repository has already reached the base constructor.
        Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");
        this.setLoading(false);
        setReady(true);
    }
}
