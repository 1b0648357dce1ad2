package theme

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate

/** Theme values the screens read. */
object ThemeUtils {

    /** The theme's accent color (colorAccent). */
    @JvmStatic
    fun getAccentColor(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
        return value.data
    }

    /** Whether the app theme setting (a Boolean, a night mode or a theme name) means dark. */
    @JvmStatic
    fun isDarkTheme(appTheme: Any?): Boolean = when (appTheme) {
        is Boolean -> appTheme
        is Int -> appTheme == AppCompatDelegate.MODE_NIGHT_YES
        is String -> appTheme.contains("dark", ignoreCase = true)
        else -> false
    }
}
