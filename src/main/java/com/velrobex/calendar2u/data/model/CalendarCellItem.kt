package com.velrobex.calendar2u.data.model

import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.birthday.Birthday

/**
 * A month-grid cell as the calendar draws it: the cell, the birthdays of the day, the note icons,
 * the moon-phase label and the titles of the day's personal events.
 */
data class CalendarCellItem @JvmOverloads constructor(
    val calCell: CalCell = CalCell(),
    val birthdays: List<Birthday> = emptyList(),
    val noteItems: List<Any?> = emptyList(),
    val label: String = "",
    val events: List<Any?> = emptyList(),
)
