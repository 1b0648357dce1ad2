/*
 * Handles the language and theme picks from the settings dialogs. Each listener maps the picked
 * index to a value, logs the choice, applies the value and then calls restart. That reopens
 * SettingsActivity so the change shows. The index must therefore line up with both the shown
 * labels and the matching value array.
 */
package selection

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import app.calendar.common.SavedSingleton
import app.calendar.data.CalendarRepository
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import darkmode.setAppTheme
import kotlinx.coroutines.launch
import localization.LocaleUtils

/** Stores the language picked from [languages] and opens the settings screen again in it. */
class LanguageSelectionListener(private val languages: Array<CharSequence>, private val activity: SettingsActivity) :
    DialogInterface.OnClickListener {
    /**
     * which indexes both R.array.language_codes and languages, so the two arrays must be in the
     * same order; for example, which 2 stores the third code and logs the third label.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        val code = activity.resources.getStringArray(R.array.language_codes)[which]
        // The cast fails at run time if the view model's data manager is not a CalendarRepository.
        val repository = activity.viewModel.dataManager as CalendarRepository
        activity.logEvent("Settings", "Language: ${languages[which]}")
        // The stores suspend, so they run in the activity's lifecycle scope. The restart comes
        // only after both writes finish.
        activity.lifecycleScope.launch {
            repository.setLegacyLanguageCode(code)
            val locale = LocaleUtils.parseLocale(code)
            // The parsed locale is kept in SavedSingleton as well as saved through the repository.
            SavedSingleton.locale = locale
            repository.setLocale(locale)
            restart(activity, "CHANGED_LANGUAGE")
        }
    }
}

/** Stores the theme picked from [themes] (system, light, dark) and opens the settings screen again in it. */
class ThemeSelectionListener(private val themes: Array<CharSequence>, private val activity: SettingsActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Index 0 follows the system, 1 is light and 2 is dark, so the themes labels must be
        // listed in that order.
        val modes = intArrayOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES)
        activity.logEvent("Settings", "Theme: ${themes[which]}")
        // The theme is applied before the restart, so the new screen opens in it.
        setAppTheme(activity, modes[which])
        restart(activity, "CHANGED_THEME")
    }
}

/**
 * Finishes this screen and starts a new SettingsActivity, passing message as the
 * MAIN_ACTIVITY_MESSAGE extra.
 */
private fun restart(activity: SettingsActivity, message: String) {
    activity.finish()
    activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("MAIN_ACTIVITY_MESSAGE", message))
}
