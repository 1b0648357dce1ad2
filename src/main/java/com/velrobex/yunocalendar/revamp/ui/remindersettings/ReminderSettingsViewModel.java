package com.velrobex.yunocalendar.revamp.ui.remindersettings;

import base.BaseViewModel;

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences;

import app.calendar.data.CalendarRepository;

import reminders.ReminderSettingsNavigator;
import reminders.UiState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ReminderSettingsViewModel extends BaseViewModel<ReminderSettingsNavigator> {
    public final MutableStateFlow<UiState> mutableUiState;
    public final StateFlow<UiState> uiState;
    public final Flow<ReminderSettingsPreferences> preferences;

    /**
     * No scheduler is taken, unlike the data-binding viewmodels. uiState starts at Loading and is
     * built from mutableUiState. preferences is fetched once here from the data manager.
     */
    public ReminderSettingsViewModel(CalendarRepository dataManager) {
        super(dataManager);

        MutableStateFlow<UiState> mutableStateFlow = StateFlowKt.MutableStateFlow(UiState.Loading.INSTANCE);
        this.mutableUiState = mutableStateFlow;
        this.uiState = FlowKt.asStateFlow(mutableStateFlow);
        this.preferences = dataManager.reminderSettingsFlow();
    }

    /** Shows the settings as loaded, with the categories while reminders are on. */
    public void updateReminderSettings(ReminderSettingsPreferences preferences) {
        mutableUiState.setValue(new UiState.Loaded(preferences.getReminderEnabled()));
    }

    public void navigateBack() {
        finishScreen();
    }
}
