/*
 * Holds the observable state a change-password screen binds to: current, new and confirmed
 * password text, a hint, three error texts and a loading flag. This class only sets them up and
 * changes none of them afterwards.
 */
package com.velrobex.yunocalendar.revamp.ui.changepassword;

import androidx.databinding.ObservableField;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

public final class ChangePasswordViewModel extends BaseViewModel<ChangePasswordNavigator> {
    /**
     * Text fields start as empty strings, not null.
     */
    public final ObservableField<String> currentPassword = new ObservableField<>("");
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableField<String> newPassword = new ObservableField<>("");
    public final ObservableField<String> confirmPassword = new ObservableField<>("");
    public final ObservableField<String> passwordHint = new ObservableField<>("");
    public final ObservableField<String> passwordError = new ObservableField<>("");
    public final ObservableField<String> confirmError = new ObservableField<>("");
    public final ObservableField<String> currentError = new ObservableField<>("");
    /**
     * Plain strings, null until assigned and not seen by data binding.
     */
    public String oldPasswordValue;
    public String newPasswordValue;


    public ChangePasswordViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        setContentVisible(false);
        setLoading(true);

    }


}
