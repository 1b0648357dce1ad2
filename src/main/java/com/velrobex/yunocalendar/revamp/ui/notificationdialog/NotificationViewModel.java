/*
 * Holds the bound texts and switches for a notification dialog; all are observable, so a bound
 * layout updates when they are set.
 */
package com.velrobex.yunocalendar.revamp.ui.notificationdialog;

import androidx.databinding.ObservableField;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

public final class NotificationViewModel extends BaseViewModel<NotificationView> {
    public ObservableField<String> title;
    public ObservableField<String> message;
    public ObservableField<String> positiveLabel;
    public ObservableField<String> negativeLabel;
    public ObservableBoolean soundEnabled;
    public ObservableBoolean vibrationEnabled;

    public NotificationViewModel(CalendarRepository appDataManager, SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);
        // The four text fields start as null, not as empty strings, so bindings read null until
        // the screen fills them.
        this.title = new ObservableField<>();
        this.message = new ObservableField<>();
        this.positiveLabel = new ObservableField<>();
        this.negativeLabel = new ObservableField<>();
        // Sound and vibration both start off.
        this.soundEnabled = new ObservableBoolean(false);
        this.vibrationEnabled = new ObservableBoolean(false);
        // No data is loaded in this class, so loading is off and the content is shown from the
        // start.
        setLoading(false);
        setContentVisible(true);
    }
}
