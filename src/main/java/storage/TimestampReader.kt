package storage

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import repository.CacheFlows

/** Reads when the app was first started (epoch millis). */
class TimestampReader(private val cacheFlows: CacheFlows, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long = cacheFlows.firstLaunchTime()
}
