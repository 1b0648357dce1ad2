package com.velrobex.yunocalendar.eventbus

/** The calendar-data labels for the settings screen: the active one, the updated one and its version. */
class UpdateSettingsScreenCalendarDataLabelEvent(
    val activeLabel: String?,
    val updatedLabel: String?,
    val updatedVersion: String?
)
