// Stands in for the Compose preference library the settings screens draw with (ComposePreferences;
// no registry serves it). The screens call it under readable names (settings.SettingsItem,
// preference.PreferenceItem, settingsui.SettingsList; the settings screen's preference.PreferenceModel
// and preferencelist.PreferenceList) and, from the decompiled Java, once under minified ones
// (as.a_2, r0.i2_2, zr.h_2), which now call these. A list of rows: categories, switches, one-of and
// any-of lists that open their options in place, and buttons; it reads the values from the
// DataStore's data and writes each change with edit.
package settingsui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch
import preference.PreferenceItem
import settings.SettingsItem
import settings.SettingsItem.PreferenceSetting.ListSetting
import settings.SettingsItem.PreferenceSetting.MultiSetting
import settings.SettingsItem.PreferenceSetting.SwitchSetting

/** [items] (categories or bare items) with the values stored in [dataStore]. */
@Composable
fun SettingsList(items: List<SettingsItem>, dataStore: DataStore<Preferences>) {
    SettingsColumn(items, dataStore)
}

@Composable
fun SettingsColumn(items: List<SettingsItem>, dataStore: DataStore<Preferences>?) {
    val preferences by (dataStore?.data ?: kotlinx.coroutines.flow.emptyFlow()).collectAsState(initial = null)
    val scope = rememberCoroutineScope()
    fun <T> valueOf(item: PreferenceItem<T>): T = preferences?.get(item.key) ?: item.defaultValue
    fun <T> store(item: PreferenceItem<T>, value: T) {
        scope.launch { dataStore?.edit { it[item.key] = value } }
    }

    @Composable
    fun Item(item: SettingsItem) {
        when (item) {
            is SettingsItem.SettingsCategory -> {
                Text(
                    item.title,
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.subtitle2,
                )
                item.items.forEach { Item(it) }
            }
            is SettingsItem.TextSetting -> PreferenceRow(item.title, item.summary, item.singleLineTitle, item.enabled, item.icon, item.onClick)
            is SwitchSetting -> {
                val checked = valueOf(item.preference)
                PreferenceRow(item.title, item.summary, item.singleLineTitle, onClick = { store(item.preference, !checked) }) {
                    Switch(checked = checked, onCheckedChange = null)
                }
            }
            is ListSetting -> {
                val value = valueOf(item.preference)
                var open by remember { mutableStateOf(false) }
                PreferenceRow(item.title, item.summary ?: item.options[value], item.singleLineTitle, onClick = { open = !open })
                if (open) item.options.forEach { (option, label) ->
                    OptionRow(label, onClick = { store(item.preference, option); open = false }) {
                        RadioButton(selected = option == value, onClick = null)
                    }
                }
            }
            is MultiSetting -> {
                val values = valueOf(item.preference)
                var open by remember { mutableStateOf(false) }
                val summary = item.options.filterKeys { it in values }.values.joinToString()
                PreferenceRow(item.title, summary, item.singleLineTitle, onClick = { open = !open })
                if (open) item.options.forEach { (option, label) ->
                    OptionRow(label, onClick = { store(item.preference, if (option in values) values - option else values + option) }) {
                        Checkbox(checked = option in values, onCheckedChange = null)
                    }
                }
            }
        }
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        items.forEach { Item(it) }
    }
}

@Composable
private fun PreferenceRow(
    title: String,
    summary: String?,
    singleLineTitle: Boolean,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = {},
) {
    Row(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Box(Modifier.padding(end = 16.dp)) { icon() }
        Column(Modifier.weight(1f)) {
            val alpha = if (enabled) 1f else ContentAlpha.disabled
            Text(
                title,
                maxLines = if (singleLineTitle) 1 else Int.MAX_VALUE,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.onSurface.copy(alpha = alpha),
            )
            if (!summary.isNullOrEmpty()) {
                Text(summary, style = MaterialTheme.typography.body2, color = MaterialTheme.colors.onSurface.copy(alpha = alpha * ContentAlpha.medium))
            }
        }
        trailing()
    }
}

@Composable
private fun OptionRow(label: String, onClick: () -> Unit, control: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(start = 32.dp, end = 16.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        control()
        Text(label, Modifier.padding(start = 16.dp), style = MaterialTheme.typography.body1)
    }
}
