package com.velrobex.yunocalendar.revamp.ui.splash

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom

// What the splash view model asks of the data manager.

/** Prepares the calendar event store: the installation is recorded once, and the saved region is used. */
suspend fun CalendarRepository.prepareData() {
    if (getInstallationRecord() == null) registerInstallation()
    mGzJsonHelper.region = mRoomDbHelper.getCalendarSetting()
}

/** Reads the region's calendar data into memory. */
suspend fun CalendarRepository.loadData() {
    mGzJsonHelper.getAllFestDays(mGzJsonHelper.region)
}

/** Keeps migrated notes (each replaces the notes of its day). */
suspend fun CalendarApi.insertCalendarNotes(notes: List<CalendarNotesRoom>) = (this as CalendarRepository).saveLegacyNotes(notes)
