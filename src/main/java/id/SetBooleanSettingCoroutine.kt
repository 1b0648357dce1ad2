/*
 * Stores the configured Boolean under the key of the preference's definition when invoked.
 */
package id

import kotlinx.coroutines.CoroutineScope
import preference.AppPreference
import preference.BooleanPreference
import settings.PreferenceStore

/**
 * Saves a boolean preference.
 *
 * @param enabled The value to store
 */
internal class SetBooleanSettingCoroutine(
    private val store: PreferenceStore,
    private val preference: AppPreference,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The preference must be a BooleanPreference or this cast throws.
        store.set((preference as BooleanPreference).definition.key, enabled)
    }

}
