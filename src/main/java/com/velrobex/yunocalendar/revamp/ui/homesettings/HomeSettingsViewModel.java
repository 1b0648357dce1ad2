/*
 * Keeps no state of its own; it only passes the repository to the base class, whose navigator
 * HomeSettingsActivity sets in onCreate.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings;

import base.BaseViewModel;

import app.calendar.data.CalendarRepository;

import settings.HomeSettingsNavigator;

public final class HomeSettingsViewModel extends BaseViewModel<HomeSettingsNavigator> {
    public HomeSettingsViewModel(CalendarRepository dataManager) {
        super(dataManager);
    }
}
