package com.velrobex.yunocalendar.revamp.data.local.prefs.model

/**
 * The reminder settings: reminders on or off, whether a new note has its reminder on, whether
 * birthdays and holidays are reminded, which days before (the settings' multi-select: "0" the day itself, "1" a day before, …), and the time of day ("HH:mm").
 */
data class ReminderSettingsPreferences(
    val reminderEnabled: Boolean = false,
    val reminderNotesEnabledByDefault: Boolean = true,
    val reminderBirthdays: Boolean = true,
    val reminderHolidays: Boolean = false,
    val reminderDaysToRemindNotes: Set<String> = setOf("0"),
    val reminderDaysToRemindBirthdays: Set<String> = setOf("0"),
    val reminderDaysToRemindHolidays: Set<String> = setOf("0"),
    val reminderTime: String = "09:00",
)
