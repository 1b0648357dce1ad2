/*
 * Holds the state for a discovery search screen: a LiveData of result lists and an observable list
 * of chosen entries, with content hidden and loading shown at start.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverysearch;

import androidx.databinding.ObservableArrayList;

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;

import java.util.List;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public final class DiscoverySearchViewModel extends BaseViewModel<DiscoverySearchNavigator> {

    /**
     * Created without an initial value, so observers see null until a list is posted.
     */
    public final MutableLiveData<List<DiscoverySimplified>> searchResults = new MutableLiveData<>();
    public final ObservableArrayList<DiscoverySimplified> selectedDiscovery = new ObservableArrayList<>();

    public DiscoverySearchViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setContentVisible(false);
        setLoading(true);
    }

}
