package com.velrobex.yunocalendar.revamp.ui.homesettings;

import base.BaseComposeViewModel;

import data.AppDataManager;

import settings.HomeSettingsNavigator;

/**
 * Built from the data manager alone, with no scheduler provider.
 */
public final class HomeSettingsViewModel extends BaseComposeViewModel<HomeSettingsNavigator> {
    public HomeSettingsViewModel(AppDataManager dataManager) {
        super(dataManager);
    }
}
