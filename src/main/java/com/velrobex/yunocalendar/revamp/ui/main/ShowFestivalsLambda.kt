/*
 * Returns the account settings' festivals-view flag unchanged, as a callable object.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

class ShowFestivalsLambda {
    operator fun invoke(value: AccountSettings): Boolean {
        return value.showFestivalsView
    }
}
