package app.calendar.data

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the repository is created: the stored login token authorises requests again and the
 * stored profile of the signed-in user is loaded.
 */
class RepositoryStartupTask(
    private val repository: CalendarRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token = repository.getStoredApiToken()
        repository.mApiHelper.apiClient.setApiToken(token)
        if (token.isNotEmpty()) {
            repository.userProfile = repository.userProfileDataRepository.getProfile()
        }
    }
}
