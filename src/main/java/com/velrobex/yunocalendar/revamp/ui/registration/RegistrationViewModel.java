package com.velrobex.yunocalendar.revamp.ui.registration;

import a4.f_2;

import base.BaseViewModel;

import data.AppDataManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import scheduler.SchedulerProvider;

public final class RegistrationViewModel extends BaseViewModel<RegistrationView> {


    public final f_2<String> firstName;
    public final f_2<String> lastName;
    public final f_2<String> email;
    public final f_2<String> password;
    public final f_2<String> dateText;
    public final f_2<String> phone;
    public final f_2<String> postcode;
    public final f_2<String> address;
    public final f_2<String> referralCode;
    public final f_2<String> nickname;
    public Date selectedDate;

    /**
     * Main constructor for this viewmodel
     *
     * @param dataManager Our data Source Helper module to access the data sources
     * @param schedulerProvider This viewmodel's scheduler provider
     */
    public RegistrationViewModel(AppDataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);

        this.firstName = new f_2<>("");
        this.lastName = new f_2<>("");
        this.email = new f_2<>("");
        this.password = new f_2<>("");
        this.dateText = new f_2<>("");
        this.phone = new f_2<>("");
        this.postcode = new f_2<>("");
        this.address = new f_2<>("");
        this.referralCode = new f_2<>("");
        this.nickname = new f_2<>("");

        setLoading(false);
        setContentVisible(true);
    }

    
    /**
     * Stores the date, formats it with the resource pattern and the data manager's locale, and
     * persists it only when save is true. date must be non-null, since formatting null throws
     * after selectedDate is already set.
     */
    public final void updateSelectedDate(Date date, boolean save) {
        this.selectedDate = date;
        // A new formatter is built on each call, so no SimpleDateFormat is shared; that class is
        // not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(
                getContext().getString(com.velrobex.japancalendar.R.string.date_format_pattern),
                this.dataManager.getLocale()
        );
        String dateString = format.format(this.selectedDate);

        this.dateText.p(dateString);
        if (save) {
            prefs.DatePreferences.saveDate(this.dataManager.getAppContext(), date);
        }
    }

    
}
