package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import base.BaseViewModel;

import data.AppDataManager;

import scheduler.SchedulerProvider;

public final class RegionAdditionalInfoZonePickerViewModel extends BaseViewModel<Object> {
    public final ObservableList<String> zoneQuery;

    public RegionAdditionalInfoZonePickerViewModel(AppDataManager appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        // An ObservableArrayList notifies registered callbacks on every change. It starts empty.
        this.zoneQuery = new ObservableArrayList<>();
        setLoading(false);
        setContentVisible(true);
    }
}
