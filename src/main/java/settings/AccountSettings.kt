package settings

import app.calendar.data.CalendarApi
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether a user is signed in, as the account settings show it. */
enum class AccountStatus { SIGNED_OUT, SIGNED_IN }

/** The account settings' state: the account's status, which the screen sets (InteractiveActionLambda 19). */
class AccountSettings(dataManager: CalendarApi) : BaseViewModel<Any>(dataManager) {
    private val statusState = MutableStateFlow(AccountStatus.SIGNED_OUT)
    val status = statusState.asStateFlow()

    fun setStatus(status: AccountStatus) {
        statusState.value = status
    }
}
