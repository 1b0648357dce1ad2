package darkmode

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import prefs.PreferenceUtils

/** The theme the user chose (a night mode of AppCompatDelegate; the system's until one is chosen). */
fun appTheme(context: Context): Int =
    PreferenceUtils.getLong(context, "app_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.toLong()).toInt()

fun setAppTheme(context: Context, mode: Int) = PreferenceUtils.putLong(context, "app_theme", mode.toLong())

/** Whether the app draws dark: the chosen theme, or the system's when none is chosen. */
@Composable
fun isAppInDarkTheme(): Boolean {
    val mode = appTheme(LocalContext.current)
    return if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) isSystemInDarkTheme() else mode == AppCompatDelegate.MODE_NIGHT_YES
}
