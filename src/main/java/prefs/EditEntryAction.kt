package prefs

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import repository.CacheFlows

/**
 * Records that the calendar data of [region] is in place (a DataStore edit of CacheFlows): the
 * data's region, and the newest version seen as the version in use. An empty region removes both.
 */
class EditEntryAction(private val region: String, continuation: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        if (region.isEmpty()) {
            preferences.remove(CacheFlows.DATA_REGION)
            preferences.remove(CacheFlows.LOCAL_DATA_VERSION)
        } else {
            preferences[CacheFlows.DATA_REGION] = region
            preferences[CacheFlows.CLOUD_DATA_VERSION]?.let { preferences[CacheFlows.LOCAL_DATA_VERSION] = it }
        }
    }
}
