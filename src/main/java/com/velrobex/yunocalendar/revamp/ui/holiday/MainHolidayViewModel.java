package com.velrobex.yunocalendar.revamp.ui.holiday;

import com.velrobex.yunocalendar.model.Region;

import java.util.concurrent.TimeUnit;

import consumers.LoadErrorConsumer;

import data.AppDataManager;

import scheduler.SchedulerProvider;

import rv.e_2;

import discovery.DelayedLoadConsumer;

import base.BaseViewModel;

public final class MainHolidayViewModel extends BaseViewModel<MainHolidayNavigator> {
    public final e_2<Region> regionFlow;
    public MainHolidayViewModel(AppDataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        // Captured once at construction. A later change to the data manager's flow is not picked
        // up.
        regionFlow = dataManager.getRegionFlow();
        setContentVisible(false);
        setLoading(true);

    }
    /**
     * Same delayed load as the discovery list, but failures go to LoadErrorConsumer with 0.
     */
    public final void loadHolidays(int page, int delayMs) {
        final xt.a_2 disposables = compositeDisposable;
        final vt.g_2 timer = vt.g_2.f(delayMs, TimeUnit.MILLISECONDS)
                .e(schedulerProvider.io())
                .a(schedulerProvider.ui());
        DelayedLoadConsumer onLoaded = new DelayedLoadConsumer(this, page);
        LoadErrorConsumer onError = new LoadErrorConsumer(this, 0);
        cu.b_2 observer = new cu.b_2<>(onLoaded, onError);
        // The subscription starts first, then the observer is stored, so disposing
        // compositeDisposable cancels a pending delay.
        timer.c(observer);
        disposables.b(observer);
    }
}
