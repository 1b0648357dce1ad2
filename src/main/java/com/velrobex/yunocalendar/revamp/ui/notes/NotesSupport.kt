package com.velrobex.yunocalendar.revamp.ui.notes

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import calendar.ui.MinMaxYearInitializer
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

// What the notes screen (MainNotesViewModel and its year pages) reads from the data manager.

private val CalendarApi.store get() = (this as CalendarRepository).localStore

/** The reminder settings as they change. */
fun CalendarApi.reminderSettingsFlow(): Flow<ReminderSettingsPreferences> =
    (this as CalendarRepository).reminderSettingsPreferencesRepository.reminderSettingsFlow()

/** The time now, again each minute. */
fun CalendarApi.currentTimeFlow(): Flow<Long> = flow {
    while (true) {
        emit(System.currentTimeMillis())
        delay(60_000)
    }
}

/** The days whose notes hold [query] (ignoring case; every day with notes for an empty query), in date order. */
fun CalendarApi.searchNotesFlow(query: String): Flow<List<CalendarNotes2>> =
    store.observeCalendarNotes().map { notes ->
        notes.values.filter { it.notes.contains(query, ignoreCase = true) }.sortedBy { it.dateKey }
    }

/** The notes of the days of [year], in date order. */
fun CalendarApi.getCalendarNotesFlow(year: Int): Flow<List<CalendarNotes2>> =
    (this as CalendarRepository).regionDataRepository.getAllNotesFlow().map { notes ->
        notes.filter { it.dateKey.startsWith(year.toString()) }.sortedBy { it.dateKey }
    }

/** This month (1-12). */
fun CalendarApi.getCurrentMonthFlow(): Flow<Int> = flow { emit(Calendar.getInstance().get(Calendar.MONTH) + 1) }

/** Every day with notes now, in date order. */
fun CalendarApi.getNotesList(): ArrayList<CalendarNotes2> = runBlocking { ArrayList(searchNotesFlow("").first()) }

/** The first and last year of the calendar data (with this year), the years a date can be picked in. */
fun CalendarApi.getPickerDays(): IntArray = MinMaxYearInitializer(this, 0)()
