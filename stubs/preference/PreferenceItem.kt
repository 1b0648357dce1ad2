// Stands in for the Compose preference library the settings screens draw with (not served here; see
// settingsui/SettingsList.kt): a stored preference, its DataStore key and the value shown while
// nothing is stored under it.
package preference

import androidx.datastore.preferences.core.Preferences

/** A preference stored under [key] in the screen's DataStore; [defaultValue] while none is stored. */
class PreferenceItem<T>(val key: Preferences.Key<T>, val defaultValue: T)
