/*
 * Holds the calendar account screen's state: an observable list of selected accounts, starting
 * empty, and a LiveData for the full account list, starting with no value. The screen starts with
 * loading off and content shown.
 */
package com.velrobex.yunocalendar.revamp.ui.calendaraccount;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.velrobex.calendar2u.data.model.NcCalendarAccount;

import app.calendar.data.CalendarRepository;

import java.util.List;

import scheduler.SchedulerProvider;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public final class CalendarAccountViewModel extends BaseViewModel<CalendarAccountView> {

    public final ObservableList<NcCalendarAccount> accountSelection = new ObservableArrayList<>();

    public final MutableLiveData<List<NcCalendarAccount>> accountList = new MutableLiveData<>();

    public CalendarAccountViewModel(CalendarRepository appDataManager, SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);

        setLoading(false);
        setShowContent(true);
    }
}
