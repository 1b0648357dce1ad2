package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import base.BaseViewModel;

import data.AppDataManager;

import moreinfostate.MoreInfoItem;
import moreinfostate.MoreInfoView;

import rv.a1_2;
import rv.l0_2;
import rv.y0_2;

import scheduler.SchedulerProvider;

import xs.x_2;

public final class MoreInfoViewModel extends BaseViewModel<MoreInfoView> {
    public final l0_2<MoreInfoItem> mutableItems;
    public final y0_2<MoreInfoItem> items;


    public MoreInfoViewModel(AppDataManager appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        // Begins as MoreInfoItem.Initial. items is derived from this one instance, so updates must
        // go through mutableItems to reach it.
        l0_2<MoreInfoItem> mutableStateFlow = a1_2.a(MoreInfoItem.Initial.INSTANCE);
        this.mutableItems = mutableStateFlow;
        this.items = x_2.h(mutableStateFlow);

        setLoading(false);
        setContentVisible(true);
    }

    
}
