/*
 * Syncs calendars with argument 1, hides loading, fetches the user profile and reloads the main
 * activity's navigation controller. The catch takes every Exception, not only timeouts, hides
 * loading and passes the error to onError.
 */
package app.account

import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

suspend fun AccountViewModel.resumeMainScreenTask() {
    try {
        val platformApi = api as CalendarApi
        platformApi.syncCalendars(1)
        (activityHolder as BaseComposeActivity?)?.hideLoading()
        platformApi.fetchUserProfile(null)
        val activity = activityHolder as Main2Activity?
        with (activity) {
            this?.navigationState()?.navController?.reload()
        }
    } catch (timeoutException: Exception) {
        (activityHolder as BaseComposeActivity?)?.hideLoading()
        onError(timeoutException)
    }
}
