package com.velrobex.yunocalendar.revamp.ui.notificationdialog;

import a4.f_2;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import data.AppDataManager;

import scheduler.SchedulerProvider;

public final class NotificationViewModel extends BaseViewModel<NotificationView> {
    public f_2<String> title;
    public f_2<String> message;
    public f_2<String> positiveLabel;
    public f_2<String> negativeLabel;
    public ObservableBoolean soundEnabled;
    public ObservableBoolean vibrationEnabled;

    public NotificationViewModel(AppDataManager appDataManager, SchedulerProvider schedulerProvider) {
        super(appDataManager, schedulerProvider);
        // The four text holders get no initial value, unlike the empty strings used by other
        // screens, so bindings see them unset until the dialog fills them.
        this.title = new f_2<>();
        this.message = new f_2<>();
        this.positiveLabel = new f_2<>();
        this.negativeLabel = new f_2<>();
        // Sound and vibration start off.
        this.soundEnabled = new ObservableBoolean(false);
        this.vibrationEnabled = new ObservableBoolean(false);
        setLoading(false);
        setContentVisible(true);
    }
}
