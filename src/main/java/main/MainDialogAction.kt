package main

import app.billing.flow.requestSync
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity

/** The OK of the main screen's sync-failed dialog (DispatchLambda case 14): the notes are synced again. */
class MainDialogAction(private val activity: Main2Activity) : () -> Unit {
    override fun invoke() = (activity.getMainViewModel().dataManager as CalendarRepository).requestSync()
}
