/*
 * Holds the state of an account verification screen: bound code, phone and countdown text fields,
 * plus a one-second timer that drives a resend countdown. startCountdown resets the countdown to
 * 15, subscribes to the timer until a fresh subject signals, and hands each tick to a
 * CountdownConsumer holding this view model. stopCountdown disposes that subscription and
 * completes the subject.
 */
package com.velrobex.yunocalendar.revamp.ui.verifyaccount;

import androidx.databinding.ObservableField;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval;
import io.reactivex.rxjava3.internal.operators.observable.ObservableTakeUntil;

import app.calendar.data.CalendarRepository;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.subjects.PublishSubject;

import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import consumers.CountdownConsumer;

import io.reactivex.rxjava3.disposables.Disposable;

import base.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyAccountViewModel extends BaseViewModel<VerifyAccountView> {
    public static final Companion Companion = new Companion(null);

    public final ObservableField<String> codeInput;

    public String verificationId;

    public boolean codeComplete;

    public final ObservableField<String> phoneInput;

    public boolean resendEnabled;

    public final ObservableField<String> countdownText;

    public PublishSubject<Void> resendSubject;

    /**
     * The interval is cold, so each subscription gets its own tick sequence and every countdown
     * counts from its own first tick.
     */
    public Observable<?> timer;

    public Disposable timerDisposable;

    public int countdownSeconds;

    public VerifyAccountViewModel(final CalendarRepository dataManager, final SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        codeInput = new ObservableField<>("");
        phoneInput = new ObservableField<>("");
        countdownText = new ObservableField<>("0");
        resendSubject = PublishSubject.create();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The first tick fires 1000 ms after subscribing and then every 1000 ms on the computation
        // scheduler, so the consumer runs off the main thread.
        this.timer = new ObservableInterval(Math.max(0L, 1000L), Math.max(0L, 1000L), unit, scheduler);
        super.setLoading(false);
        super.setReady(true);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public final void startCountdown() {
        countdownSeconds = 15;
        countdownText.set(String.valueOf(15));
        // A fresh subject is needed for each countdown because stopCountdown completes the current
        // one, and takeUntil ends at once on an already completed subject.
        PublishSubject<Void> publishSubject = PublishSubject.create();
        resendSubject = publishSubject;
        Observable<?> observable = timer;
        Objects.requireNonNull(observable);
        Observable takeUntilFirst = new ObservableTakeUntil(observable, publishSubject);
        PublishSubject<Void> currentSubject = resendSubject;
        Objects.requireNonNull(currentSubject, "other is null");
        ObservableTakeUntil observableTakeUntil = new ObservableTakeUntil(takeUntilFirst, currentSubject);
        // Errors go to RxJava's global error handler; the disposable is kept so that stopCountdown
        // can cancel the ticking.
        timerDisposable = observableTakeUntil.subscribe(new CountdownConsumer(this), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION);
    }

    public final void stopCountdown() {
        Disposable disposable = timerDisposable;
        if (disposable != null) {
            Intrinsics.checkNotNull(disposable);
            if (!disposable.isDisposed()) {
                Disposable currentDisposable = timerDisposable;
                Intrinsics.checkNotNull(currentDisposable);
                currentDisposable.dispose();
            }
        }
        // Completing the subject also ends the countdown chain when no disposable was stored;
        // before any start, it completes the constructor's subject.
        resendSubject.onComplete();
    }

}
