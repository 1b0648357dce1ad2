/*
 * Holds the long weekend screen's title and query options, and starts a coroutine job that loads
 * long weekends for the chosen year.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelKt;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import jobs.LoadLongWeekendsJob;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import scheduler.SchedulerProvider;

public final class LongWeekendViewModel extends BaseViewModel<LongWeekendView> {
    public final ObservableField<String> title;
    public boolean includeHolidays;
    /**
     * Defaults to 0, and includeHolidays to false, until a caller sets them; loadLongWeekends
     * reads both when it runs.
     */
    public int selectedYear;


    public LongWeekendViewModel(CalendarRepository appDataManager, SchedulerProvider scheduler) {
        super(appDataManager, scheduler);

        this.title = new ObservableField<>("");

        setLoading(false);
        setContentVisible(true);
    }

    
    public final void loadLongWeekends() {
        // Both values are copied before launch, so the job keeps the values from this call even if
        // the fields change while it runs; viewModelScope cancels the job when the view model is
        // cleared.
        int year = this.selectedYear;
        boolean includeHolidays = this.includeHolidays;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadLongWeekendsJob(null, includeHolidays, this, year, null));
    }

    
}
