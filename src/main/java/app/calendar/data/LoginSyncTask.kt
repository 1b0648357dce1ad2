package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * After a login: the token is stored and authorises the following requests, the profile is
 * downloaded, and the settings kept with the account are applied (a first login uploads this
 * device's settings instead). refreshAfterLogin also merges the account's notes and birthdays.
 */
class LoginSyncTask(
    private val response: LoginApiResponse,
    private val repository: CalendarRepository,
    private val refreshAfterLogin: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = response.data?.token ?: return
        repository.storeApiToken(token)
        repository.fetchUserProfile()
        val settings = repository.mApiHelper.getAccountSettings()
        if (settings.hasData()) {
            repository.applyAccountSettings(settings.data)
        } else {
            repository.setBackupAccountSettingsRequired(true)
        }
        if (refreshAfterLogin) {
            repository.downloadUserAccountNotesAndBirthdayFromCloudThenMerge()
        }
    }
}
