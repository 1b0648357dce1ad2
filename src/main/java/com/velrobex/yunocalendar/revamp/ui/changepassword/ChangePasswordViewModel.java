package com.velrobex.yunocalendar.revamp.ui.changepassword;

import a4.f_2;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import data.AppDataManager;

import scheduler.SchedulerProvider;

/**
 * Form state for changing a password. Every text field starts as an empty string, and
 * oldPasswordValue and newPasswordValue start unset.
 */
public final class ChangePasswordViewModel extends BaseViewModel<ChangePasswordNavigator> {
    public final f_2<String> currentPassword = new f_2<>("");
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final f_2<String> newPassword = new f_2<>("");
    public final f_2<String> confirmPassword = new f_2<>("");
    public final f_2<String> passwordHint = new f_2<>("");
    public final f_2<String> passwordError = new f_2<>("");
    public final f_2<String> confirmError = new f_2<>("");
    public final f_2<String> currentError = new f_2<>("");
    public String oldPasswordValue;
    public String newPasswordValue;


    public ChangePasswordViewModel(AppDataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        // The screen starts with content hidden and loading shown. Nothing in this class clears
        // either flag.
        setContentVisible(false);
        setLoading(true);

    }


}
