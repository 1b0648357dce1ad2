/*
 * Holds the holiday screen's state. The region Flow is taken from the repository once, at
 * construction. loadHolidays schedules a delayed page load whose result and error go to two
 * consumers on the UI scheduler.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday;

import com.velrobex.yunocalendar.model.Region;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import kotlinx.coroutines.flow.Flow;

import discovery.CountdownConsumer;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

import discovery.DelayedLoadConsumer;

import base.BaseViewModel;

public final class MainHolidayViewModel extends BaseViewModel<MainHolidayNavigator> {
    public final Flow<Region> regionFlow;
    public MainHolidayViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        regionFlow = dataManager.getRegionFlow();
        setContentVisible(false);
        setLoading(true);

    }
    /**
     * Same delayed load as the discovery list, but failures go to the error consumer.
     */
    public final void loadHolidays(int page, int delayMs) {
        final CompositeDisposable disposables = compositeDisposable;
        // Emits once after delayMs milliseconds and delivers on the UI scheduler.
        final Single timer = Single.timer(delayMs, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
        DelayedLoadConsumer onLoaded = new DelayedLoadConsumer(this, page);
        CountdownConsumer onError = new CountdownConsumer(this);
        // The observer is built explicitly so the same object can be subscribed and then added to
        // the disposables. Clearing them cancels a pending load, and adding to an already disposed
        // CompositeDisposable disposes the observer at once.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onLoaded, onError);
        timer.subscribe(observer);
        disposables.add(observer);
    }
}
