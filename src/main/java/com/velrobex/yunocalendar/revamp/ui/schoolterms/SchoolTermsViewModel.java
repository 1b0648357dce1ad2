package com.velrobex.yunocalendar.revamp.ui.schoolterms;

import data.AppDataManager;

import scheduler.SchedulerProvider;

import base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolTermsViewModel extends BaseViewModel<Object> {
    public SchoolTermsViewModel(final AppDataManager appDataManager, final SchedulerProvider schedulerProvider) {
        Intrinsics.checkNotNullParameter(appDataManager, "appDataManager");
        super(appDataManager, schedulerProvider);
        // Nothing is loaded here, so the view model starts ready with loading already off.
        this.setLoading(false);
        setReady(true);
    }
}
