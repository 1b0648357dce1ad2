/*
 * Drops notes whose hasPassed is true, keeps the first eight in input order, and pairs them with
 * the constructor's enabled flag.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class UpcomingNotesFilterLambda(
    private val enabled: Boolean?
) {
    operator fun invoke(value: ArrayList<CalendarNotes2>): Pair<Boolean?, List<CalendarNotes2>> {
        val filteredList = value.filter { !it.hasPassed() }
        val trimedFilteredList = filteredList.take(8)
        return Pair(
            first = enabled,
            second = trimedFilteredList
        )
    }
}
