/*
 * Holds binding state for an exhibition list: four flags for first load, second load, empty and
 * error, plus the observable list of exhibitions.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.velrobex.yunocalendar.revamp.data.model.Exhibition;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public final class ExhibitionListViewModel extends BaseViewModel<Object> {
    /**
     * All four flags start false and are separate from the base loading state set in the
     * constructor.
     */
    public ObservableBoolean isLoadingFirst = new ObservableBoolean(false);
    public ObservableBoolean isLoadingSecond = new ObservableBoolean(false);
    public ObservableBoolean isEmpty = new ObservableBoolean(false);
    public ObservableBoolean isError = new ObservableBoolean(false);

    /**
     * Starts empty, and bound views update as items are added or removed.
     */
    public final ObservableList<Exhibition> exhibitions = new ObservableArrayList<>();

    public ExhibitionListViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setContentVisible(false);
        setLoading(true);
        new MutableLiveData<>();

    }



}
