// Stands in for the Compose preference library the settings screens draw with (not served here; see
// settingsui/SettingsList.kt): the settings screen's list of button categories in its colours.
package preferencelist

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import preference.PreferenceModel
import settings.SettingsItem
import settingsui.SettingsColumn

@Composable
fun PreferenceList(categories: List<PreferenceModel.Category>, colors: Colors) {
    val items = categories.map { category ->
        SettingsItem.SettingsCategory(category.title, category.items.map { item ->
            val button = item as PreferenceModel.Item.Button
            SettingsItem.TextSetting(
                title = button.title,
                summary = button.summary,
                singleLineTitle = false,
                icon = if (button.isLoading) ({ CircularProgressIndicator(Modifier.size(24.dp)) }) else button.icon,
                enabled = !button.isLoading && !button.isDisabled,
                onClick = button.onClick,
            )
        })
    }
    MaterialTheme(colors = colors) {
        SettingsColumn(items, null)
    }
}
