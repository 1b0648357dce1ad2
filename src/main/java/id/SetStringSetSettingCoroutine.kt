package id

import kotlinx.coroutines.CoroutineScope
import preference.AppPreference
import preference.StringSetPreference
import settings.PreferenceStore

/**
 * Saves a set of strings as a preference.
 *
 * @param value Set of strings to store
 */
internal class SetStringSetSettingCoroutine(
    private val store: PreferenceStore,
    private val preference: AppPreference,
    private val value: Set<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // preference must be a StringSetPreference. The set is typed Set<*>, so its elements are
        // not checked to be strings here.
        store.set((preference as StringSetPreference).definition.key, value)
    }

}
