/*
 * Exposes the year action items state to the UI: a mutable state flow starts at
 * YearActionItem.Initial, and a read-only view of it is published for collectors.
 */
package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import scheduler.SchedulerProvider;

import yearactionstate.YearActionItem;

public final class MainYearActionItemsViewModel extends BaseViewModel<Object> {
    public final MutableStateFlow<YearActionItem> mutableActionItems;
    public final StateFlow<YearActionItem> actionItems;


    public MainYearActionItemsViewModel(CalendarRepository appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        MutableStateFlow<YearActionItem> mutableStateFlow = StateFlowKt.MutableStateFlow(YearActionItem.Initial.INSTANCE);
        this.mutableActionItems = mutableStateFlow;
        // asStateFlow shares the same state without allowing writes, so values pushed into
        // mutableActionItems reach actionItems collectors; equal consecutive values are conflated
        // and not emitted again.
        this.actionItems = FlowKt.asStateFlow(mutableStateFlow);

        setLoading(false);
        setContentVisible(true);
    }

    
}
