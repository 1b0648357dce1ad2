package com.velrobex.yunocalendar.revamp.ui.main.yearactionitems;

import base.BaseViewModel;

import data.AppDataManager;

import rv.a1_2;
import rv.l0_2;
import rv.y0_2;

import scheduler.SchedulerProvider;

import xs.x_2;

import yearactionstate.YearActionItem;

public final class MainYearActionItemsViewModel extends BaseViewModel<Object> {
    public final l0_2<YearActionItem> mutableActionItems;
    public final y0_2<YearActionItem> actionItems;


    public MainYearActionItemsViewModel(AppDataManager appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        // Starts at YearActionItem.Initial. actionItems is built from this same instance, so new
        // state must be written through mutableActionItems, never a separate instance.
        l0_2<YearActionItem> mutableStateFlow = a1_2.a(YearActionItem.Initial.INSTANCE);
        this.mutableActionItems = mutableStateFlow;
        this.actionItems = x_2.h(mutableStateFlow);

        setLoading(false);
        setContentVisible(true);
    }

    
}
