package com.velrobex.yunocalendar.revamp.ui.longweekend;

import a4.f_2;

import base.BaseViewModel;

import data.AppDataManager;

import jobs.LoadLongWeekendsJob;

import scheduler.SchedulerProvider;

public final class LongWeekendViewModel extends BaseViewModel<LongWeekendView> {
    public final f_2<String> title;
    public boolean includeHolidays;
    public int selectedYear;


    public LongWeekendViewModel(AppDataManager appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        this.title = new f_2<>("");

        setLoading(false);
        setContentVisible(true);
    }

    
    /**
     * Year and holiday flag are copied before launching, so the job uses the values at call time.
     * selectedYear is 0 until something sets it.
     */
    public final void loadLongWeekends() {
        int year = this.selectedYear;
        boolean includeHolidays = this.includeHolidays;
        kotlinx.coroutines.a_2.e(q.g_2.i(this), null, 0, new LoadLongWeekendsJob(null, includeHolidays, this, year, null), 3, null);
    }

    
}
