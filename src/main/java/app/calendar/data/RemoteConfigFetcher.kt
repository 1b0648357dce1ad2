package app.calendar.data

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** The Remote Config value RemoteConfigStringFetcher reads ("0" when Remote Config fails). */
object RemoteConfigFetcher {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(): String =
        withContext(EmptyCoroutineContext, RemoteConfigStringFetcher(2, null) as suspend CoroutineScope.() -> String)
}
