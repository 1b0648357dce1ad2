/*
 * Reads the birthday-view flag from account settings; SettingsGatedFlatMap2 maps each settings
 * emission through it.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

class BirthdayVisibilityMapper {

    suspend operator fun invoke(accountSettings: AccountSettings): Boolean {
        return accountSettings.showBirthdayView
    }
}
