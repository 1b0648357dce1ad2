package com.velrobex.yunocalendar.revamp.ui.remindersettings;

import base.BaseComposeViewModel;

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences;

import data.AppDataManager;

import remindersettingsstate.ReminderSettingsUiState;
import remindersettingsstate.ReminderSettingsView;

import rv.a1_2;
import rv.e_2;
import rv.l0_2;
import rv.y0_2;

import xs.x_2;

public final class ReminderSettingsViewModel extends BaseComposeViewModel<ReminderSettingsView> {
    public final l0_2<ReminderSettingsUiState> mutableUiState;
    public final y0_2<ReminderSettingsUiState> uiState;
    public final e_2<ReminderSettingsPreferences> preferences;

    /**
     * No scheduler is taken, unlike the data-binding viewmodels. uiState starts at Initial and is
     * built from mutableUiState. preferences is fetched once here from the data manager.
     */
    public ReminderSettingsViewModel(AppDataManager dataManager) {
        super(dataManager);

        l0_2<ReminderSettingsUiState> mutableStateFlow = a1_2.a(ReminderSettingsUiState.Initial.INSTANCE);
        this.mutableUiState = mutableStateFlow;
        this.uiState = x_2.h(mutableStateFlow);
        this.preferences = dataManager.getReminderSettingsPreferences();
    }

    
}
