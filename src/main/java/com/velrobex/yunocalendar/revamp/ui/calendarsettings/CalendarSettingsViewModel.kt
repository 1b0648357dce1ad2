/*
 * Combines a locally held calendar-permission flag with the data manager's owner-account flow into
 * one state stream for the calendar settings screen. A new flag value makes flatMapLatest cancel
 * the current account collection and start a new one, so each emitted Success pairs the latest
 * flag with the latest account summary.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

import hn.AppDataManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import settings.CalendarSettingsNavigator as CalendarSettingsView
import settings.CalendarSettingsUiState as CalendarSettingsState
import yn.BaseFlowViewModel

class CalendarSettingsViewModel(dataManager: AppDataManager) : BaseFlowViewModel<CalendarSettingsView>(dataManager){
    private val _permissionGranted = MutableStateFlow(value = false)
    private val permissionGranted = _permissionGranted.asStateFlow()

    val calendarPermissionAndCalendarOwnerAccountPreferenceSummary: Flow<CalendarSettingsState> = permissionGranted.flatMapLatest { isPermissionGranted ->
        dataManager.calendarOwnerAccount().mapLatest { summary ->
            CalendarSettingsState.Success(Pair(isPermissionGranted, summary))
        }
    }

    fun updateCalendarPermission(hasPermission: Boolean) {
        timber.log.Timber.d("updateCalendarPermission permissionGranted: $hasPermission")
        // The backing MutableStateFlow ignores a value equal to the current one, so repeating the
        // same flag emits nothing and does not restart the account flow.
        _permissionGranted.update { hasPermission }
    }
}
