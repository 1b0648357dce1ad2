/*
 * Logs out through the repository, cast to CalendarApi, with argument 1 and refreshes it with
 * null. Then it posts UpdateDrawerHeaderEvent and a ShowLoginStateEvent on the default EventBus
 * and shows content.
 */
package app.account

import app.billing.flow.refresh
import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import org.greenrobot.eventbus.EventBus

class LogoutAction(private val presenter: AccountPresenter) {
    suspend fun invoke() {
        try {
            (presenter.repository as CalendarApi).logout(1)
            presenter.view?.hideLoading()

            (presenter.repository as CalendarApi).refresh(null)
        } catch (e: Exception) {
            presenter.view?.hideLoading()
            presenter.handleError(e)
            // Returning here means a failed logout or refresh posts no events, and the second try
            // only guards event posting and showContent.
            return
        }

        try {
            EventBus.getDefault()
                    .post(UpdateDrawerHeaderEvent())
            EventBus.getDefault()
                    .post(ShowLoginStateEvent(com.velrobex.yunocalendar.revamp.utils.wrapper.StringResource(com.velrobex.yunocalendar.R.string.dummy_welcome_message)))
            presenter.view?.showContent()
        } catch (e: Exception) {
            presenter.view?.hideLoading()
            presenter.handleError(e)
        }
    }
}
