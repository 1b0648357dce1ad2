package com.velrobex.yunocalendar.revamp.ui.calendarsettings;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * The calendar settings' effect on entry: reports to the view model whether the app may read the
 * device's calendars. It completes without suspending.
 */
public final class CalendarSettingsLaunchedEffect extends Lambda implements Function2 {
    public final CalendarSettingsViewModel viewModel;
    public final Activity activity;

    public CalendarSettingsLaunchedEffect(CalendarSettingsViewModel viewModel, Activity activity, Continuation continuation) {
        super(2);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        viewModel.updateCalendarPermission(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED);
        return Unit.INSTANCE;
    }
}
