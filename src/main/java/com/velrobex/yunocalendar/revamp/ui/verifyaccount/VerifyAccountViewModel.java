package com.velrobex.yunocalendar.revamp.ui.verifyaccount;

import observable.ObservableField;

import actions.Actions;

import functions.Functions;

import operators.ObservableInterval;
import operators.ObservableTakeUntil;

import data.AppDataManager;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import schedulers.Schedulers;

import subjects.PublishSubject;

import providers.SchedulerProvider;

import reactive.Observable;
import reactive.Scheduler;

import consumers.CountdownConsumer;

import disposables.Disposable;

import base.BaseViewModel;

import runtime.DefaultConstructorMarker;
import runtime.IntrinsicsKt;

public final class VerifyAccountViewModel extends BaseViewModel<VerifyAccountView> {
    public static final Companion Companion = new Companion(null);

    public final ObservableField<String> codeInput;

    public String verificationId;

    public boolean codeComplete;

    public final ObservableField<String> phoneInput;

    public boolean resendEnabled;

    public final ObservableField<String> countdownText;

    public PublishSubject<Void> resendSubject;

    public Observable<?> timer;

    public Disposable timerDisposable;

    public int countdownSeconds;

    public VerifyAccountViewModel(final AppDataManager dataManager, final SchedulerProvider schedulerProvider) {
        IntrinsicsKt.checkNotNullParameter(dataManager, "dataManager");
        super(dataManager, schedulerProvider);
        codeInput = new ObservableField<>("");
        phoneInput = new ObservableField<>("");
        countdownText = new ObservableField<>("0");
        resendSubject = new PublishSubject<>();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.DEFAULT;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Ticks every 1000 ms after a first delay of 1000 ms on the default scheduler. Math.max
        // turns any negative period into zero.
        this.timer = new ObservableInterval(Math.max(0L, 1000L), Math.max(0L, 1000L), unit, scheduler);
        super.setLoading(false);
        super.setReady(true);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public final void startCountdown() {
        // The text shows "15" at once, and the first tick comes one second later.
        countdownSeconds = 15;
        countdownText.set(String.valueOf(15));
        // Each countdown gets a new subject, so completing an earlier subject cannot end this
        // timer.
        PublishSubject<Void> publishSubject = new PublishSubject<>();
        resendSubject = publishSubject;
        Observable<?> observable = timer;
        Objects.requireNonNull(observable);
        Observable takeUntilFirst = new ObservableTakeUntil(observable, publishSubject);
        PublishSubject<Void> currentSubject = resendSubject;
        Objects.requireNonNull(currentSubject, "other is null");
        // Ticks stop as soon as the current resendSubject signals, which is what stopCountdown
        // does.
        ObservableTakeUntil observableTakeUntil = new ObservableTakeUntil(takeUntilFirst, currentSubject);
        // CountdownConsumer handles each tick, and errors go to the default error consumer.
        timerDisposable = observableTakeUntil.subscribe(new CountdownConsumer(this), Functions.ERROR_CONSUMER, Actions.EMPTY_ACTION, Actions.EMPTY_CONSUMER);
    }

    /**
     * This is safe to call before startCountdown: the timer step is skipped, and the subject made
     * in the constructor is completed.
     */
    public final void stopCountdown() {
        Disposable disposable = timerDisposable;
        if (disposable != null) {
            IntrinsicsKt.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable currentDisposable = timerDisposable;
                IntrinsicsKt.checkNotNull(currentDisposable);
                currentDisposable.dispose();
            }
        }
        // After this the subject is finished, and only startCountdown replaces it.
        resendSubject.onComplete();
    }

}
