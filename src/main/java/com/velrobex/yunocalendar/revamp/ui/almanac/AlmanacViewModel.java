/*
 * Holds the almanac screen's observable state: a toolbar title and a "v"-prefixed app version,
 * both set once in the constructor, plus the selected Calendar and its formatted date text.
 * setDate stores the date, formats it with a medium date format built from the repository's
 * locale, publishes the text to dateText and pushes it to the attached view. setSelectedDate only
 * stores the date and forwards it to the view.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.velrobex.japancalendar.R;

import app.calendar.data.CalendarRepository;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import scheduler.SchedulerProvider;

import base.BaseViewModel;

public final class AlmanacViewModel extends BaseViewModel<AlmanacView> {

    public static final Companion Companion = new Companion();

    public DateFormat dateFormat;

    public final ObservableField<String> dateText = new ObservableField<>("");

    public Calendar selectedDate;

    public ObservableField<String> titleText = new ObservableField<>("");

    public ObservableBoolean isLoading = new ObservableBoolean(false);

    public ObservableField<String> versionText = new ObservableField<>("");

    public AlmanacViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);

        // Defaults to the current moment so selectedDate is non-null before either setter runs.
        selectedDate = Calendar.getInstance();

        // Set toolbar title
        titleText.set(getString(R.string.toolbar_app_name));

        // If the package lookup fails, the stack trace is printed and versionText keeps its empty
        // initial value.
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String versionName = pInfo.versionName;
            versionText.set("v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public final void setDate(Calendar date) {
        this.selectedDate = date;
        Date newDate = date.getTime();
        if (dateFormat == null) {
            // Built on the first call only, so a later locale change in the repository does not
            // reach the cached format.
            dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, dataManager.getLocale());
        }
        String dateText = Objects.requireNonNull(dateFormat).format(newDate);
        this.dateText.set(dateText);
        // With no view attached, the observable field is still updated.
        if (view != null) {
            view.showDateText(dateText);
        }
    }

    public final void setSelectedDate(Calendar date) {
        this.selectedDate = date;
        if (view != null) {
            view.showSelectedDate(selectedDate);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
