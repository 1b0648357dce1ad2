package com.velrobex.yunocalendar.revamp.ui.main

import android.content.Context
import android.content.Intent

/**
 * The screens the main screen opens that are written with the other screens (not in the build
 * yet): they are started by class name with the extras their code reads.
 */
object Screens {
    const val INTERACTIVE = "com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity"
    const val ACCOUNT = "com.velrobex.yunocalendar.revamp.ui.account.AccountActivity"
    const val NOTES = "com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity"
    const val SETTINGS = "com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity"
    const val REMINDER_SETTINGS = "com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity"
    const val LOGIN = "com.velrobex.yunocalendar.revamp.ui.login.LoginActivity"
    const val REFERRAL = "com.velrobex.yunocalendar.revamp.ui.referral.ReferralActivity"
    const val BIRTHDAY = "com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayActivity"

    @JvmStatic
    fun intent(context: Context, className: String): Intent = Intent().setClassName(context, className)
}
