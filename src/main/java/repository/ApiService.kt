/*
 * Maps AccountSettings onto the preferences DataStore and back. Writes go through dataStore.edit,
 * either every field at once in saveSettings or one key per setter through set. Reads go through
 * toAccountSettings, which fills gaps from DEFAULT. That leaves only the two festival filters able
 * to come back null, when their keys are absent. Each field's companion key must be the same on
 * the write side and the read side.
 */
package repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import prefs.dataStore as settingsDataStore

/**
 * The account settings as this device keeps them, in the settings DataStore: one entry per
 * AccountSettings field, keyed by the field's name ("showNotesView", "calendarStyle", …).
 * A setting never written reads as its default ([DEFAULT]).
 */
class ApiService(val context: Context) {

    /**
     * The prefs package's Context.dataStore, renamed on import so it does not clash with this
     * property; every read and write here goes through it.
     */
    val dataStore: DataStore<Preferences> = context.settingsDataStore

    /** The settings, again after every change. */
    fun accountSettingsFlow(): Flow<AccountSettings> = dataStore.data.map { it.toAccountSettings() }

    /**
     * Takes the flow's first value, the settings as stored at the time of the call. It suspends
     * until DataStore has read its file and does not follow later changes.
     */
    suspend fun getAccountSettings(): AccountSettings = accountSettingsFlow().first()

    /** Writes every setting; null puts the defaults back (a signed-out device). */
    suspend fun saveSettings(settings: AccountSettings?) {
        // For null, DEFAULT's values are written as stored entries rather than by removing keys,
        // except the two festival filters, which DEFAULT has as null and which are therefore
        // removed.
        val s = settings ?: DEFAULT
        // One edit block is one atomic transaction: all fields change together, and collectors of
        // accountSettingsFlow see one new value, not one per field. Keys not named here are left
        // as they were.
        dataStore.edit { p ->
            p[SHOW_QUICK_ACCESS_VIEW] = s.showQuickAccessView
            p[SHOW_NOTES_VIEW] = s.showNotesView
            p[SHOW_PERSONAL_EVENTS_VIEW] = s.showPersonalEventsView
            p[SHOW_FESTIVALS_VIEW] = s.showFestivalsView
            p[SHOW_BIRTHDAY_VIEW] = s.showBirthdayView
            p[SHOW_HOME_EXHIBITION_VIEW] = s.showHomeExhibitionView
            p[CALENDAR_STYLE] = s.calendarStyle
            // Stored as text to match the calendar settings' list, so 2 is saved as "2";
            // toAccountSettings parses it back with toIntOrNull.
            p[CALENDAR_FIRST_DAY_OF_WEEK] = s.calendarFirstDayOfWeek.toString()
            p[CALENDAR_DAY_OF_WEEK_RED_TINT] = s.calendarDayOfWeekRedTint
            p[CALENDAR_DAY_OF_WEEK_BG_THEME] = s.calendarDayOfWeekBgTheme
            p[ENABLE_CALENDAR_FESTIVAL_IMAGE] = s.enableCalendarFestivalImage
            p[ENABLE_CALENDAR_MOON_PHASE_ICON] = s.enableCalendarMoonPhaseIcon
            p[ENABLE_CALENDAR_HORSE_RACE_ICON] = s.enableCalendarHorseRaceIcon
            p[ENABLE_CALENDAR_SCHOOL_HOLIDAY_HIGHLIGHT] = s.enableCalendarSchoolHolidayHighlight
            p[ENABLE_CALENDAR_CHINESE_DATE_LABEL] = s.enableCalendarChineseDateLabel
            p[ENABLE_CALENDAR_HIJRI_DATE_LABEL] = s.enableCalendarHijriDateLabel
            p[ENABLE_CALENDAR_JAWA_DATE_LABEL] = s.enableCalendarJawaDateLabel
            p[ENABLE_KOREAN_DATE_LABEL] = s.enableKoreanDateLabel
            p[ENABLE_HINDI_DATE_LABEL] = s.enableHindiDateLabel
            p[ENABLE_TAMIL_DATE_LABEL] = s.enableTamilDateLabel
            p[ENABLE_NOTE_ICON] = s.enableNoteIcon
            p[ENABLE_BIRTHDAY_ICON] = s.enableBirthdayIcon
            p[ENABLE_PERSONAL_EVENT_ICON] = s.enablePersonalEventIcon
            p[SHOW_TONG_SHENG_BUTTONS] = s.showTongShengButtons
            // A string key cannot hold null, so a null filter removes the key; reading an absent
            // key gives null again, so null round-trips.
            if (s.calendarFilterFestivalRegion != null) p[CALENDAR_FILTER_FESTIVAL_REGION] = s.calendarFilterFestivalRegion!! else p.remove(CALENDAR_FILTER_FESTIVAL_REGION)
            if (s.calendarFilterFestivalCulture != null) p[CALENDAR_FILTER_FESTIVAL_CULTURE] = s.calendarFilterFestivalCulture!! else p.remove(CALENDAR_FILTER_FESTIVAL_CULTURE)
            p[ENABLE_FESTIVAL_LABEL] = s.enableFestivalLabel
            p[ENABLE_MULTILINE_FESTIVAL_LABEL] = s.enableMultilineFestivalLabel
            p[ENABLE_COLOUR_CODED_FESTIVAL_BACKGROUND] = s.enableColourCodedFestivalBackground
        }
    }

    /**
     * Each setter below is its own edit transaction, so calling several in a row persists and
     * emits on accountSettingsFlow once per call, unlike the single transaction of saveSettings.
     */
    private suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun setQuickAccessViewVisible(value: Boolean) = set(SHOW_QUICK_ACCESS_VIEW, value)
    suspend fun setNotesViewVisible(value: Boolean) = set(SHOW_NOTES_VIEW, value)
    suspend fun setPersonalEventsViewVisible(value: Boolean) = set(SHOW_PERSONAL_EVENTS_VIEW, value)
    suspend fun setFestivalsViewVisible(value: Boolean) = set(SHOW_FESTIVALS_VIEW, value)
    suspend fun setBirthdayViewVisible(value: Boolean) = set(SHOW_BIRTHDAY_VIEW, value)
    suspend fun setHomeExhibitionViewVisible(value: Boolean) = set(SHOW_HOME_EXHIBITION_VIEW, value)
    suspend fun setCalendarStyle(value: Int) = set(CALENDAR_STYLE, value)
    /**
     * Goes through toString like saveSettings, so both paths store the same text for the same day,
     * e.g. 7 as "7".
     */
    suspend fun setCalendarFirstDayOfWeek(value: Int) = set(CALENDAR_FIRST_DAY_OF_WEEK, value.toString())
    suspend fun setCalendarDayOfWeekRedTint(value: Int) = set(CALENDAR_DAY_OF_WEEK_RED_TINT, value)
    suspend fun setCalendarDayOfWeekBgTheme(value: Int) = set(CALENDAR_DAY_OF_WEEK_BG_THEME, value)
    suspend fun setEnableCalendarFestivalImage(value: Boolean) = set(ENABLE_CALENDAR_FESTIVAL_IMAGE, value)
    suspend fun setEnableCalendarMoonPhaseIcon(value: Boolean) = set(ENABLE_CALENDAR_MOON_PHASE_ICON, value)
    suspend fun setEnableCalendarHorseRaceIcon(value: Boolean) = set(ENABLE_CALENDAR_HORSE_RACE_ICON, value)
    suspend fun setEnableCalendarSchoolHolidayHighlight(value: Boolean) = set(ENABLE_CALENDAR_SCHOOL_HOLIDAY_HIGHLIGHT, value)
    suspend fun setEnableCalendarChineseDateLabel(value: Boolean) = set(ENABLE_CALENDAR_CHINESE_DATE_LABEL, value)
    suspend fun setEnableCalendarHijriDateLabel(value: Boolean) = set(ENABLE_CALENDAR_HIJRI_DATE_LABEL, value)
    suspend fun setEnableCalendarJawaDateLabel(value: Boolean) = set(ENABLE_CALENDAR_JAWA_DATE_LABEL, value)
    suspend fun setEnableKoreanDateLabel(value: Boolean) = set(ENABLE_KOREAN_DATE_LABEL, value)
    suspend fun setEnableHindiDateLabel(value: Boolean) = set(ENABLE_HINDI_DATE_LABEL, value)
    suspend fun setEnableTamilDateLabel(value: Boolean) = set(ENABLE_TAMIL_DATE_LABEL, value)
    suspend fun setEnableNoteIcon(value: Boolean) = set(ENABLE_NOTE_ICON, value)
    suspend fun setEnableBirthdayIcon(value: Boolean) = set(ENABLE_BIRTHDAY_ICON, value)
    suspend fun setEnablePersonalEventIcon(value: Boolean) = set(ENABLE_PERSONAL_EVENT_ICON, value)
    suspend fun setShowTongShengButtons(value: Boolean) = set(SHOW_TONG_SHENG_BUTTONS, value)
    /**
     * Takes a non-null String, so these two setters can set a festival filter but never clear it;
     * only saveSettings with a null filter removes the key.
     */
    suspend fun setCalendarFilterFestivalRegion(value: String) = set(CALENDAR_FILTER_FESTIVAL_REGION, value)
    suspend fun setCalendarFilterFestivalCulture(value: String) = set(CALENDAR_FILTER_FESTIVAL_CULTURE, value)
    suspend fun setEnableFestivalLabel(value: Boolean) = set(ENABLE_FESTIVAL_LABEL, value)
    suspend fun setEnableMultilineFestivalLabel(value: Boolean) = set(ENABLE_MULTILINE_FESTIVAL_LABEL, value)
    suspend fun setEnableColourCodedFestivalBackground(value: Boolean) = set(ENABLE_COLOUR_CODED_FESTIVAL_BACKGROUND, value)

    /**
     * Arguments are positional, so their order must follow AccountSettings' constructor; two
     * neighbouring Booleans swapped here would compile and swap the settings. Each absent key
     * falls back to DEFAULT's field. The first day also falls back when its text is not a number:
     * "2" reads as 2, "x" as 1. The two festival filters have no fallback and read as null when
     * absent.
     */
    private fun Preferences.toAccountSettings() = AccountSettings(
        this[SHOW_QUICK_ACCESS_VIEW] ?: DEFAULT.showQuickAccessView,
        this[SHOW_NOTES_VIEW] ?: DEFAULT.showNotesView,
        this[SHOW_PERSONAL_EVENTS_VIEW] ?: DEFAULT.showPersonalEventsView,
        this[SHOW_FESTIVALS_VIEW] ?: DEFAULT.showFestivalsView,
        this[SHOW_BIRTHDAY_VIEW] ?: DEFAULT.showBirthdayView,
        this[SHOW_HOME_EXHIBITION_VIEW] ?: DEFAULT.showHomeExhibitionView,
        this[CALENDAR_STYLE] ?: DEFAULT.calendarStyle,
        this[CALENDAR_FIRST_DAY_OF_WEEK]?.toIntOrNull() ?: DEFAULT.calendarFirstDayOfWeek,
        this[CALENDAR_DAY_OF_WEEK_RED_TINT] ?: DEFAULT.calendarDayOfWeekRedTint,
        this[CALENDAR_DAY_OF_WEEK_BG_THEME] ?: DEFAULT.calendarDayOfWeekBgTheme,
        this[ENABLE_CALENDAR_FESTIVAL_IMAGE] ?: DEFAULT.enableCalendarFestivalImage,
        this[ENABLE_CALENDAR_MOON_PHASE_ICON] ?: DEFAULT.enableCalendarMoonPhaseIcon,
        this[ENABLE_CALENDAR_HORSE_RACE_ICON] ?: DEFAULT.enableCalendarHorseRaceIcon,
        this[ENABLE_CALENDAR_SCHOOL_HOLIDAY_HIGHLIGHT] ?: DEFAULT.enableCalendarSchoolHolidayHighlight,
        this[ENABLE_CALENDAR_CHINESE_DATE_LABEL] ?: DEFAULT.enableCalendarChineseDateLabel,
        this[ENABLE_CALENDAR_HIJRI_DATE_LABEL] ?: DEFAULT.enableCalendarHijriDateLabel,
        this[ENABLE_CALENDAR_JAWA_DATE_LABEL] ?: DEFAULT.enableCalendarJawaDateLabel,
        this[ENABLE_KOREAN_DATE_LABEL] ?: DEFAULT.enableKoreanDateLabel,
        this[ENABLE_HINDI_DATE_LABEL] ?: DEFAULT.enableHindiDateLabel,
        this[ENABLE_TAMIL_DATE_LABEL] ?: DEFAULT.enableTamilDateLabel,
        this[ENABLE_NOTE_ICON] ?: DEFAULT.enableNoteIcon,
        this[ENABLE_BIRTHDAY_ICON] ?: DEFAULT.enableBirthdayIcon,
        this[ENABLE_PERSONAL_EVENT_ICON] ?: DEFAULT.enablePersonalEventIcon,
        this[SHOW_TONG_SHENG_BUTTONS] ?: DEFAULT.showTongShengButtons,
        this[CALENDAR_FILTER_FESTIVAL_REGION],
        this[CALENDAR_FILTER_FESTIVAL_CULTURE],
        this[ENABLE_FESTIVAL_LABEL] ?: DEFAULT.enableFestivalLabel,
        this[ENABLE_MULTILINE_FESTIVAL_LABEL] ?: DEFAULT.enableMultilineFestivalLabel,
        this[ENABLE_COLOUR_CODED_FESTIVAL_BACKGROUND] ?: DEFAULT.enableColourCodedFestivalBackground,
    )

    /**
     * The strings given to the key builders are the names under which values sit in the DataStore
     * file. Renaming one leaves the old entry unread, so that setting reads as DEFAULT's value
     * again until it is written once more.
     */
    companion object {
        // Boolean keys read back through the DEFAULT fallback, so a never-written view flag like
        // this one shows as true.
        @JvmField val SHOW_QUICK_ACCESS_VIEW = booleanPreferencesKey("showQuickAccessView")
        @JvmField val SHOW_NOTES_VIEW = booleanPreferencesKey("showNotesView")
        @JvmField val SHOW_PERSONAL_EVENTS_VIEW = booleanPreferencesKey("showPersonalEventsView")
        @JvmField val SHOW_FESTIVALS_VIEW = booleanPreferencesKey("showFestivalsView")
        @JvmField val SHOW_BIRTHDAY_VIEW = booleanPreferencesKey("showBirthdayView")
        @JvmField val SHOW_HOME_EXHIBITION_VIEW = booleanPreferencesKey("showHomeExhibitionView")
        // An Int key, unlike the first day of the week, which is kept as text; the two day-of-week
        // tint and theme keys below are Ints as well, 0 by default.
        @JvmField val CALENDAR_STYLE = intPreferencesKey("calendarStyle")
        /** The first day of the week as the calendar settings' list stores it: "1" Sunday, "2" Monday, "7" Saturday. */
        @JvmField val CALENDAR_FIRST_DAY_OF_WEEK = stringPreferencesKey("calendarFirstDayOfWeek")
        @JvmField val CALENDAR_DAY_OF_WEEK_RED_TINT = intPreferencesKey("calendarDayOfWeekRedTint")
        @JvmField val CALENDAR_DAY_OF_WEEK_BG_THEME = intPreferencesKey("calendarDayOfWeekBgTheme")
        @JvmField val ENABLE_CALENDAR_FESTIVAL_IMAGE = booleanPreferencesKey("enableCalendarFestivalImage")
        @JvmField val ENABLE_CALENDAR_MOON_PHASE_ICON = booleanPreferencesKey("enableCalendarMoonPhaseIcon")
        @JvmField val ENABLE_CALENDAR_HORSE_RACE_ICON = booleanPreferencesKey("enableCalendarHorseRaceIcon")
        @JvmField val ENABLE_CALENDAR_SCHOOL_HOLIDAY_HIGHLIGHT = booleanPreferencesKey("enableCalendarSchoolHolidayHighlight")
        @JvmField val ENABLE_CALENDAR_CHINESE_DATE_LABEL = booleanPreferencesKey("enableCalendarChineseDateLabel")
        @JvmField val ENABLE_CALENDAR_HIJRI_DATE_LABEL = booleanPreferencesKey("enableCalendarHijriDateLabel")
        @JvmField val ENABLE_CALENDAR_JAWA_DATE_LABEL = booleanPreferencesKey("enableCalendarJawaDateLabel")
        @JvmField val ENABLE_KOREAN_DATE_LABEL = booleanPreferencesKey("enableKoreanDateLabel")
        @JvmField val ENABLE_HINDI_DATE_LABEL = booleanPreferencesKey("enableHindiDateLabel")
        @JvmField val ENABLE_TAMIL_DATE_LABEL = booleanPreferencesKey("enableTamilDateLabel")
        @JvmField val ENABLE_NOTE_ICON = booleanPreferencesKey("enableNoteIcon")
        @JvmField val ENABLE_BIRTHDAY_ICON = booleanPreferencesKey("enableBirthdayIcon")
        @JvmField val ENABLE_PERSONAL_EVENT_ICON = booleanPreferencesKey("enablePersonalEventIcon")
        @JvmField val SHOW_TONG_SHENG_BUTTONS = booleanPreferencesKey("showTongShengButtons")
        // Together with the first day, these are the only string keys; saveSettings removes them
        // rather than writing them when the filter is null.
        @JvmField val CALENDAR_FILTER_FESTIVAL_REGION = stringPreferencesKey("calendarFilterFestivalRegion")
        @JvmField val CALENDAR_FILTER_FESTIVAL_CULTURE = stringPreferencesKey("calendarFilterFestivalCulture")
        @JvmField val ENABLE_FESTIVAL_LABEL = booleanPreferencesKey("enableFestivalLabel")
        @JvmField val ENABLE_MULTILINE_FESTIVAL_LABEL = booleanPreferencesKey("enableMultilineFestivalLabel")
        @JvmField val ENABLE_COLOUR_CODED_FESTIVAL_BACKGROUND = booleanPreferencesKey("enableColourCodedFestivalBackground")

        /**
         * The settings of a device that has changed none: every view and icon shown, the
         * normal calendar style, weeks from Sunday (1), all regions and cultures.
         */
        @JvmField
        val DEFAULT = AccountSettings(
            showQuickAccessView = true,
            showNotesView = true,
            showPersonalEventsView = true,
            showFestivalsView = true,
            showBirthdayView = true,
            showHomeExhibitionView = true,
            calendarStyle = 1,
            calendarFirstDayOfWeek = 1,
            calendarDayOfWeekRedTint = 0,
            calendarDayOfWeekBgTheme = 0,
            enableCalendarFestivalImage = true,
            enableCalendarMoonPhaseIcon = true,
            enableCalendarHorseRaceIcon = false,
            enableCalendarSchoolHolidayHighlight = false,
            enableCalendarChineseDateLabel = false,
            enableCalendarHijriDateLabel = false,
            enableCalendarJawaDateLabel = false,
            enableKoreanDateLabel = false,
            enableHindiDateLabel = false,
            enableTamilDateLabel = false,
            enableNoteIcon = true,
            enableBirthdayIcon = true,
            enablePersonalEventIcon = true,
            showTongShengButtons = false,
            calendarFilterFestivalRegion = null,
            calendarFilterFestivalCulture = null,
            enableFestivalLabel = true,
            enableMultilineFestivalLabel = false,
            enableColourCodedFestivalBackground = true,
        )
    }
}
