package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import android.content.res.Configuration
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import base.BaseViewModel
import com.velrobex.yunocalendar.model.Region
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import scheduler.SchedulerProvider

/**
 * The interactive screen's view model: the region whose pages are shown, the details pane (shown
 * in landscape unless turned off) and the loading of a day's cell for its details.
 */
class InteractiveScreensViewModel(
    dataManager: CalendarRepository,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<CalendarCellDetailsView>(dataManager, schedulerProvider) {

    val regionFlow: Flow<Region> = dataManager.getRegionFlow()

    var orientation: Int = dataManager.context.resources.configuration.orientation

    /** Whether the details pane beside the pages is shown. */
    val showDetailsPane = ObservableBoolean(false)

    private var dialogLoadingJob: Job? = null

    fun checkYearDataThenDisplayMonthFragments() {
        navigator?.displayMonthFragments()
    }

    /** The device calendar can now be read: the pages are built again with its events. */
    fun onCalendarPermissionGranted() = checkYearDataThenDisplayMonthFragments()

    fun setDetailsPaneEnabled(enabled: Boolean) {
        showDetailsPane.set(enabled && orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /** Loads the cell of [calendar]'s day and shows its details. */
    fun showDate(year: Int, calendar: Calendar) {
        dialogLoadingJob?.cancel()
        dialogLoadingJob = viewModelScope.launch {
            val item = dataManager.getCalendarCellItem(calendar).first()
            navigator?.onCalendarCellClick(item, calendar[Calendar.DAY_OF_MONTH])
        }
    }

    fun cancelDialogLoadingJob() {
        dialogLoadingJob?.cancel()
    }
}
