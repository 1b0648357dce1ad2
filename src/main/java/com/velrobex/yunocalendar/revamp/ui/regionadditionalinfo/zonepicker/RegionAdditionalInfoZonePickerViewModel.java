package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.zonepicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.billing.flow.ZonePickerView;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

public final class RegionAdditionalInfoZonePickerViewModel extends BaseViewModel<Object> {
    public final ObservableList<String> zoneQuery;
    /** The region info and region index the screen shows (set by the screen). */
    public com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo regionAdditionalInfo;
    public int selectedRegionIndex = -1;

    public RegionAdditionalInfoZonePickerViewModel(CalendarRepository appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        // An ObservableArrayList notifies registered callbacks on every change. It starts empty.
        this.zoneQuery = new ObservableArrayList<>();
        setLoading(false);
        setContentVisible(true);
    }

    /** The tapped zone goes to the picker screen, which hands it back. */
    public final void onSelectZone(int position) {
        if (actionHandler instanceof ZonePickerView) {
            ((ZonePickerView) actionHandler).onZoneSelected(position);
        }
    }
}
