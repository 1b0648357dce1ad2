/*
 * Holds the referral screen's state: observable texts for the code, the friend's details and the
 * share message, two observable flags, and plain fields for whether the referral was shared and
 * for the loaded Referral.
 */
package com.velrobex.yunocalendar.revamp.ui.referral;

import androidx.databinding.ObservableField;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import com.velrobex.yunocalendar.revamp.data.remote.model.Referral;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

public final class ReferralViewModel extends BaseViewModel<ReferralView> {
    public final ObservableField<String> referralCode;
    public final ObservableField<String> friendName;
    public final ObservableField<String> friendEmail;
    public final ObservableField<String> shareMessage;
    public final ObservableBoolean isShareEnabled;
    public final ObservableBoolean isLoadingReferral;
    /**
     * These are plain fields, not observable ones, so changing them does not refresh bindings;
     * isReferralShared starts false and referral stays null until set.
     */
    public boolean isReferralShared;
    public Referral referral;

    public ReferralViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        
        // The texts start as empty strings, so a get() call never returns null at first.
        this.referralCode = new ObservableField<>("");
        this.friendName = new ObservableField<>("");
        this.friendEmail = new ObservableField<>("");
        this.shareMessage = new ObservableField<>("");
        this.isShareEnabled = new ObservableBoolean(false);
        this.isLoadingReferral = new ObservableBoolean(false);

        setLoading(false);
        setContentVisible(true);
    }
}
