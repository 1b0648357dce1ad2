package share

import app.calendar.data.CalendarApi
import base.BaseViewModel

/** What the share row offers: rate the app, send feedback, or refer a friend with [Refer.text]. */
sealed class ShareAction {
    object Rate : ShareAction()

    object Feedback : ShareAction()

    class Refer(val text: String) : ShareAction()
}

/** The share row's view model; its actions (InteractiveActionLambda 20) run on the main screen it reports to. */
class ShareState(dataManager: CalendarApi) : BaseViewModel<Any>(dataManager)
