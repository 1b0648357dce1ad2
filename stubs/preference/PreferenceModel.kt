// Stands in for the Compose preference library the settings screens draw with (not served here; see
// settingsui/SettingsList.kt): the settings screen's form of its items, categories of buttons, drawn
// by preferencelist.PreferenceList with the same rows.
package preference

import androidx.compose.runtime.Composable

object PreferenceModel {
    class Category(val title: String, val items: List<Item>)

    sealed class Item {
        /** A row that runs [onClick]; while [isLoading] or [isDisabled] it takes no click. */
        class Button(
            val title: String,
            val summary: String? = null,
            val isLoading: Boolean,
            val icon: (@Composable () -> Unit)? = null,
            val isDisabled: Boolean = false,
            val onClick: () -> Unit,
        ) : Item()
    }
}
