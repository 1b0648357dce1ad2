/*
 * Returns the account settings' personal-events-view flag unchanged through an invoke operator.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

class ShowPersonalEventsLambda {
    operator fun invoke(value: AccountSettings): Boolean {
        return value.showPersonalEventsView
    }
}
