package com.velrobex.yunocalendar.revamp.ui.remindersettings;

import base.BaseViewModel;

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences;

import data.AppDataManager;

import remindersettingsstate.ReminderSettingsUiState;
import remindersettingsstate.ReminderSettingsView;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ReminderSettingsViewModel extends BaseViewModel<ReminderSettingsView> {
    public final MutableStateFlow<ReminderSettingsUiState> mutableUiState;
    public final StateFlow<ReminderSettingsUiState> uiState;
    public final Flow<ReminderSettingsPreferences> preferences;

    /**
     * No scheduler is taken, unlike the data-binding viewmodels. uiState starts at Initial and is
     * built from mutableUiState. preferences is fetched once here from the data manager.
     */
    public ReminderSettingsViewModel(AppDataManager dataManager) {
        super(dataManager);

        MutableStateFlow<ReminderSettingsUiState> mutableStateFlow = StateFlowKt.MutableStateFlow(ReminderSettingsUiState.Initial.INSTANCE);
        this.mutableUiState = mutableStateFlow;
        this.uiState = FlowKt.asStateFlow(mutableStateFlow);
        this.preferences = dataManager.getReminderSettingsPreferences();
    }

    
}
