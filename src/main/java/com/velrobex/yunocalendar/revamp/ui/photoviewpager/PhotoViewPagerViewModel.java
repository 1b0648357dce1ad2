package com.velrobex.yunocalendar.revamp.ui.photoviewpager;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

/**
 * Holds one observable loading flag, starting false, for a photo pager screen; the repository and
 * scheduler go straight to BaseViewModel.
 */
public final class PhotoViewPagerViewModel extends BaseViewModel<PhotoViewPagerView> {
    public final ObservableBoolean isLoading;

    public PhotoViewPagerViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        this.isLoading = new ObservableBoolean(false);
    }
}
