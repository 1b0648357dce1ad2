/*
 * Signs out through the repository, cast to CalendarApi, and refreshes it with null. Then it posts
 * UpdateDrawerHeaderEvent and a ShowLoginStateEvent carrying R.string.app_name on the default
 * EventBus and shows content.
 */
package app.account

import app.billing.flow.refresh
import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

class ResetDrawerAction(private val presenter: AccountPresenter) : suspend (CoroutineScope) -> Unit {
    /** The form ListenerAdapter launches. */
    constructor(presenter: AccountPresenter, completion: Continuation<*>?) : this(presenter)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * There is no try/catch here, so an exception from signOut or refresh stops before any event
     * is posted and passes to the caller.
     */
    suspend fun invoke() {
        (presenter.repository as CalendarApi).signOut()

        presenter.view?.hideLoading()

        (presenter.repository as CalendarApi).refresh(null)

        EventBus.getDefault()
                .post(UpdateDrawerHeaderEvent())
        EventBus.getDefault()
                .post(ShowLoginStateEvent(com.velrobex.yunocalendar.revamp.utils.wrapper.StringResource(com.velrobex.yunocalendar.R.string.app_name)))

        presenter.view?.showContent()
    }
}
