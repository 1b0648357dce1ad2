// Stands in for the Compose preference library's theme helper (see settingsui/SettingsList.kt):
// the colours a preference list is drawn in, the screen's own.
package theme

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

object AppThemeUtils {
    @Composable
    fun getPreferenceTheme(context: Context): Colors = MaterialTheme.colors
}
