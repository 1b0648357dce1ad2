// Stands in for the Compose preference library the settings screens draw with (not served here; see
// settingsui/SettingsList.kt): the items a settings list shows.
package settings

import androidx.compose.runtime.Composable
import preference.PreferenceItem

sealed class SettingsItem {
    /** A titled group of items. */
    class SettingsCategory(val title: String, val items: List<SettingsItem>) : SettingsItem()

    /** A row that runs [onClick]; it stores nothing. */
    class TextSetting(
        val title: String,
        val summary: String?,
        val singleLineTitle: Boolean,
        val icon: (@Composable () -> Unit)? = null,
        val enabled: Boolean = true,
        val onClick: () -> Unit,
    ) : SettingsItem()

    /** An item whose value is stored under its [PreferenceItem]'s key. */
    sealed class PreferenceSetting : SettingsItem() {
        /** On/off. */
        class SwitchSetting(
            val preference: PreferenceItem<Boolean>,
            val title: String,
            val summary: String? = null,
            val singleLineTitle: Boolean,
        ) : PreferenceSetting()

        /** One of [options] (stored value to label); the summary shows the chosen label. */
        class ListSetting(
            val preference: PreferenceItem<String>,
            val title: String,
            val summary: String?,
            val singleLineTitle: Boolean,
            val options: Map<String, String>,
        ) : PreferenceSetting()

        /** Any of [options] (stored value to label); the summary shows the chosen labels. */
        class MultiSetting(
            val preference: PreferenceItem<Set<String>>,
            val title: String,
            val singleLineTitle: Boolean,
            val options: Map<String, String>,
        ) : PreferenceSetting()
    }
}
