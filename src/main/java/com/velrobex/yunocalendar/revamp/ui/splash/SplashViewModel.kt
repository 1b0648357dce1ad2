/*
 * Backs the splash screen with two bindable text fields, starts loading calendar event data in the
 * background and can move legacy calendar notes into the Room database. The init block runs
 * prepareData and then loadData on Dispatchers.IO inside viewModelScope.
 * migrateCalendarNotesToRoom records completion in preferences under one key. It sets that key
 * both when no legacy notes exist and after a successful insert.
 */
package com.velrobex.yunocalendar.revamp.ui.splash

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.velrobex.yunocalendar.model.CalendarNotes
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import data.AppDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import legacy.LegacyCalendarNotes
import androidx.databinding.ObservableField
import prefs.Preferences
import scheduler.SchedulerProvider
import splash.SplashView

class SplashViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<SplashView>(dataManager, schedulerProvider) {

    val titleText : ObservableField<String> = ObservableField("")
    val versionText: ObservableField<String> = ObservableField("")

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dataManager.apply {
                    // Prepare Calendar Event Database
                    prepareData()
                    // Load Calendar Event data into local variables
                    loadData()
                }
            }
        }
    }

    suspend fun migrateCalendarNotesToRoom() {
        val calendarNotesArrayList: List<CalendarNotes?>? = LegacyCalendarNotes.getCalendarNotes()

        // If old model of calendar notes data is null (not yet set), return
        if (calendarNotesArrayList == null) {
            Preferences.putBoolean(dataManager.getPreferences(), "HasMigratedToCalendarNotesRoomData", true)
            return
        }

        // Convert Old Model to Room Model
        val calendarNotesRoomList: MutableList<CalendarNotesRoom> = ArrayList<CalendarNotesRoom>()
        for (calendarNotes: CalendarNotes? in calendarNotesArrayList) {
            val calendarNotesRoom = CalendarNotesRoom()
            // Each note keeps its legacy uuid as its Room id.
            calendarNotesRoom.id = calendarNotes!!.uuid
            calendarNotesRoom.notes = calendarNotes.notes
            // Every migrated note starts with reminders turned off.
            calendarNotesRoom.reminderEnabled = false
            calendarNotesRoomList.add(calendarNotesRoom)
        }
        try {
            // Insert Room Models
            dataManager.insertCalendarNotes(calendarNotesRoomList)
            // Set User has already migrated to Room in shared preferences
            Preferences.putBoolean(dataManager.getPreferences(), "HasMigratedToCalendarNotesRoomData", true)
        } catch (e : Exception) {
            // If the insert throws, the preference is not written, so the migrated flag stays
            // unset and the error goes to handleError.
            handleError(e)
        }
    }
}
