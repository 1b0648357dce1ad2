// Placeholder for a screen that the account issue writes: only what SettingsActivity names, so that
// its button compiles and opens it. This file goes when that screen lands.
package com.velrobex.yunocalendar.revamp.ui.account

import android.app.Activity

class AccountActivity : Activity()
