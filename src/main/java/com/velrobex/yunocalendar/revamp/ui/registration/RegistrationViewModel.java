/*
 * Holds the registration form: one observable text per input, all starting empty, plus the chosen
 * date. updateSelectedDate keeps the date, its formatted text and, when asked, a saved copy in
 * step.
 */
package com.velrobex.yunocalendar.revamp.ui.registration;

import androidx.databinding.ObservableField;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import java.text.SimpleDateFormat;
import java.util.Date;

import scheduler.SchedulerProvider;

public final class RegistrationViewModel extends BaseViewModel<RegistrationView> {


    public final ObservableField<String> firstName;
    public final ObservableField<String> lastName;
    public final ObservableField<String> email;
    public final ObservableField<String> password;
    public final ObservableField<String> dateText;
    public final ObservableField<String> phone;
    public final ObservableField<String> postcode;
    public final ObservableField<String> address;
    public final ObservableField<String> referralCode;
    public final ObservableField<String> nickname;
    /**
     * Null until updateSelectedDate is called.
     */
    public Date selectedDate;

    /**
     * Main constructor for this viewmodel
     *
     * @param dataManager Our data Source Helper module to access the data sources
     * @param schedulerProvider This viewmodel's scheduler provider
     */
    public RegistrationViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);

        this.firstName = new ObservableField<>("");
        this.lastName = new ObservableField<>("");
        this.email = new ObservableField<>("");
        this.password = new ObservableField<>("");
        this.dateText = new ObservableField<>("");
        this.phone = new ObservableField<>("");
        this.postcode = new ObservableField<>("");
        this.address = new ObservableField<>("");
        this.referralCode = new ObservableField<>("");
        this.nickname = new ObservableField<>("");

        setLoading(false);
        setContentVisible(true);
    }

    
    /**
     * Formats the date with the pattern from the date_format_pattern string and the repository's
     * locale, then shows it through dateText. selectedDate is assigned first, so a null date is
     * stored before format throws a NullPointerException, leaving dateText and the saved date
     * unchanged.
     */
    public final void updateSelectedDate(Date date, boolean save) {
        this.selectedDate = date;
        // A new formatter is built on each call, so no formatter is shared between calls or
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(
                getContext().getString(com.velrobex.japancalendar.R.string.date_format_pattern),
                this.dataManager.getLocale()
        );
        String dateString = format.format(this.selectedDate);

        this.dateText.set(dateString);
        // With save false only the shown text changes; with save true the date is also written to
        // DatePreferences.
        if (save) {
            prefs.DatePreferences.saveDate(this.dataManager.getContext(), date);
        }
    }

    
}
