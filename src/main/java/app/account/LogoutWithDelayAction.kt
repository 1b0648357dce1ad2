/*
 * Runs the same logout sequence as LogoutAction but calls logout with 2. It also implements
 * suspend (CoroutineScope) -> Unit, so it can be passed and invoked as a function value.
 */
package app.account

import app.billing.flow.refresh
import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.Continuation

class LogoutWithDelayAction(private val presenter: AccountPresenter) : suspend (CoroutineScope) -> Unit {
    /** The form ListenerAdapter launches. */
    constructor(presenter: AccountPresenter, completion: Continuation<*>?) : this(presenter)

    /**
     * The scope argument is ignored, and calling the function form just runs the no-argument
     * invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        try {
            (presenter.repository as CalendarApi).logout(2)
            presenter.view?.hideLoading()

            (presenter.repository as CalendarApi).refresh(null)
        } catch (e: Exception) {
            presenter.view?.hideLoading()
            presenter.handleError(e)
            // The early return means a failed logout or refresh posts no events, and hideLoading
            // and handleError run once.
            return
        }

        // Errors from posting the two events or from showContent are handled here separately,
        // after hideLoading has already run in the first try.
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
