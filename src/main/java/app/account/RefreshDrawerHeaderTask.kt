/*
 * Reloads account data, hides loading and fetches the user profile. It then posts events that
 * redraw the drawer header and show a login-state message. Last, it reloads the main activity's
 * navigation controller if one is attached. This function has no catch, so any failure goes up to
 * the calling coroutine.
 */
package app.account

import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import org.greenrobot.eventbus.EventBus

suspend fun AccountViewModel.refreshDrawerHeaderTask() {
    val platformApi = api as CalendarApi
    platformApi.loadAccountData()
    (activityHolder as BaseComposeActivity?)?.hideLoading()
    platformApi.fetchUserProfile(null)
    EventBus.getDefault().post(
        UpdateDrawerHeaderEvent()
    )
    EventBus.getDefault().post(
        ShowLoginStateEvent(StringResource(2131951652))
    )
    val activity = (activityHolder as Main2Activity?)
    with (activity)  {
        this@with?.navigationState()?.navController?.reload()
    }
}
