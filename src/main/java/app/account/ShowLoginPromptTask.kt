/*
 * Works like the resume task but syncs calendars with argument 2. It posts a login-state message
 * event instead of reloading navigation. Any exception hides loading and goes to onError.
 */
package app.account

import com.velrobex.japancalendar.R

import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import org.greenrobot.eventbus.EventBus

suspend fun AccountViewModel.showLoginPromptTask() {
    try {
        val platformApi = api as CalendarApi
        platformApi.syncCalendars(2)
        (activityHolder as BaseComposeActivity?)?.hideLoading()
        platformApi.fetchUserProfile(null)
        EventBus.getDefault().post(
            ShowLoginStateEvent(StringResource(R.string.main_login_state_message))
        )
    } catch (timeoutException: Exception) {
        (activityHolder as BaseComposeActivity?)?.hideLoading()
        onError(timeoutException)
    }
}
