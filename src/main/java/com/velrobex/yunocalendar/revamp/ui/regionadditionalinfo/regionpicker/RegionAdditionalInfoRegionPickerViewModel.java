/*
 * Holds the region picker's display state for region additional info: the region name, a
 * placeholder drawable id, a selected flag, the search text, the chosen position and the region
 * info.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker;

import androidx.databinding.ObservableField;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import base.BaseViewModel;

import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

/**
 * ViewModel for Region additional info's region picker.
 * */
public final class RegionAdditionalInfoRegionPickerViewModel extends BaseViewModel<RegionAdditionalInfoRegionPickerView> {
    /**
     * Field initializers run after the super constructor returns, so BaseViewModel's constructor
     * cannot see these values.
     */
    public ObservableField<String> regionName = new ObservableField<>("");
    public ObservableInt placeholderImage = new ObservableInt(com.velrobex.japancalendar.R.drawable.image_placeholder);
    public ObservableBoolean isSelected = new ObservableBoolean(false);

    public final ObservableList<String> searchText = new ObservableArrayList<>();

    /**
     * -1 is never a valid list index, so it marks that no position has been chosen.
     */
    public int selectedPosition = -1;

    public RegionAdditionalInfo regionInfo;

    public RegionAdditionalInfoRegionPickerViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setLoading(false);
        setContentVisible(true);
    }

}
