/*
 * Backs a three-step onboarding form: observable flags choose which step shows, and observable
 * fields hold the typed inputs. advanceStepIfFilled moves to step two once a name is typed, and
 * clearFields hides every step and tells the attached view.
 */
package com.velrobex.yunocalendar.revamp.ui.onboarding;

import androidx.databinding.ObservableField;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import scheduler.SchedulerProvider;

public final class OnBoardingViewModel extends BaseViewModel<OnBoardingView> {
    public final ObservableBoolean showStepOne;
    public final ObservableBoolean showStepTwo;
    public final ObservableBoolean showStepThree;
    public final ObservableField<String> nameInput;
    public final ObservableField<String> emailInput;
    public final ObservableField<String> passwordInput;
    public final ObservableField<String> confirmPasswordInput;
    public final ObservableBoolean termsAccepted;
    public final ObservableBoolean loading;
    public final ObservableField<String> code;


    public OnBoardingViewModel(CalendarRepository dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);

        // All three step flags start false, so no step is shown until one is set.
        this.showStepOne = new ObservableBoolean(false);
        this.showStepTwo = new ObservableBoolean(false);
        this.showStepThree = new ObservableBoolean(false);
        this.nameInput = new ObservableField<>("");
        this.emailInput = new ObservableField<>("");
        this.passwordInput = new ObservableField<>("");
        this.confirmPasswordInput = new ObservableField<>("");
        this.termsAccepted = new ObservableBoolean(false);
        this.loading = new ObservableBoolean(false);
        this.code = new ObservableField<>("");

        setLoading(false);
        setContentVisible(true);
    }

    
    /**
     * Returns true only when nameInput is neither null nor empty, and then shows step two alone.
     * For example, "Ann" shows step two and returns true, while "" or null returns false and
     * leaves the flags untouched; a name made only of spaces still counts as filled.
     */
    public static final boolean advanceStepIfFilled(OnBoardingViewModel onBoardingViewModel) {
        if (!TextUtils.isEmpty(onBoardingViewModel.nameInput.get())) {
            onBoardingViewModel.showStepOne.set(false);
            onBoardingViewModel.showStepTwo.set(true);
            onBoardingViewModel.showStepThree.set(false);
            return true;
        }
        return false;
    }

    
    public final void clearFields() {
        this.showStepOne.set(false);
        this.showStepTwo.set(false);
        this.showStepThree.set(false);

        setContentVisible(true);
        // view is null when no view is attached, and the callback is then skipped.
        OnBoardingView onBoardingView = this.view;
        if (onBoardingView != null) {
            onBoardingView.onFieldsCleared();
        }
    }

    
}
