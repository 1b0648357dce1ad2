// Placeholder for a screen that the account issue writes: only what SettingsActivity names, so that
// its button compiles and opens it. This file goes when that screen lands.
package com.velrobex.yunocalendar.revamp.ui.login

import android.app.Activity
import android.content.Intent

class LoginActivity : Activity() {
    companion object {
        fun start(activity: Activity) = activity.startActivity(Intent(activity, LoginActivity::class.java))
    }
}
