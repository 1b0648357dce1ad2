/*
 * Stores the configured string under the key of the preference's definition when invoked.
 */
package id

import kotlinx.coroutines.CoroutineScope
import preference.AppPreference
import preference.StringPreference
import settings.PreferenceStore

/**
 * Saves a string preference.
 */
internal class SetStringSettingCoroutine(
    private val store: PreferenceStore,
    private val preference: AppPreference,
    private val value: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The preference must be a StringPreference or this cast throws.
        store.set((preference as StringPreference).definition.key, value)
    }
}
