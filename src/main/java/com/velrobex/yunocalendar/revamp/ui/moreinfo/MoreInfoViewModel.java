/*
 * Publishes the more info screen state as a flow that starts at MoreInfoItem.Initial; writes go to
 * mutableItems and collectors read items.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import moreinfostate.MoreInfoItem;
import moreinfostate.MoreInfoView;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import scheduler.SchedulerProvider;

public final class MoreInfoViewModel extends BaseViewModel<MoreInfoView> {
    public final MutableStateFlow<MoreInfoItem> mutableItems;
    public final StateFlow<MoreInfoItem> items;


    public MoreInfoViewModel(CalendarRepository appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        MutableStateFlow<MoreInfoItem> mutableStateFlow = StateFlowKt.MutableStateFlow(MoreInfoItem.Initial.INSTANCE);
        this.mutableItems = mutableStateFlow;
        // items is a read-only view of the same state, so every value set on mutableItems is seen
        // by items collectors, and a new collector first receives the latest value.
        this.items = FlowKt.asStateFlow(mutableStateFlow);

        setLoading(false);
        setContentVisible(true);
    }

    
}
