package com.velrobex.yunocalendar.revamp.ui.referral;

import a4.f_2;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import com.velrobex.yunocalendar.revamp.data.remote.model.Referral;

import data.AppDataManager;

import scheduler.SchedulerProvider;

public final class ReferralViewModel extends BaseViewModel<ReferralView> {
    public final f_2<String> referralCode;
    public final f_2<String> friendName;
    public final f_2<String> friendEmail;
    public final f_2<String> shareMessage;
    public final ObservableBoolean isShareEnabled;
    public final ObservableBoolean isLoadingReferral;
    public boolean isReferralShared;
    public Referral referral;

    /**
     * Share starts disabled and no referral load is in progress. referral stays null and
     * isReferralShared stays false until they are set elsewhere.
     */
    public ReferralViewModel(AppDataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        
        this.referralCode = new f_2<>("");
        this.friendName = new f_2<>("");
        this.friendEmail = new f_2<>("");
        this.shareMessage = new f_2<>("");
        this.isShareEnabled = new ObservableBoolean(false);
        this.isLoadingReferral = new ObservableBoolean(false);

        setLoading(false);
        setContentVisible(true);
    }
}
