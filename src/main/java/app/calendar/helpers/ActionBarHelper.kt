package app.calendar.helpers

import android.content.Context
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import specialday.BirthdayDate
import specialday.BirthdayItem
import specialday.NoteItem
import specialday.PersonalEventItem

/**
 * Conversions between Locales and the app's language codes ("en", "ja", "in", "zh_cn",
 * "zh_tw", …: the language, and for Chinese the script region).
 */
object ActionBarHelper {

    /** The Locale of an app language code or a language tag (null for a null or blank one). */
    @JvmStatic
    fun localeFor(code: String?): Locale? = if (code.isNullOrBlank()) null else toLocale(code)

    @JvmStatic
    fun localeOf(code: String): Locale = toLocale(code)

    @JvmStatic
    fun toLocale(code: String): Locale = when (code.lowercase(Locale.ROOT).replace('-', '_')) {
        "zh_cn", "zh_hans", "zh_sg" -> Locale.SIMPLIFIED_CHINESE
        "zh_tw", "zh_hant", "zh_hk", "zh_mo" -> Locale.TRADITIONAL_CHINESE
        else -> Locale.forLanguageTag(code.replace('_', '-'))
    }

    /** The app language code of [locale]. */
    @JvmStatic
    fun toLanguageCode(locale: Locale): String {
        val language = locale.language
        if (language != "zh") return language
        val traditional = locale.script.equals("Hant", true) ||
            (locale.script.isEmpty() && locale.country in setOf("TW", "HK", "MO"))
        return if (traditional) "zh_tw" else "zh_cn"
    }

    @JvmStatic
    fun languageCodeOf(locale: Locale): String = toLanguageCode(locale)

    @JvmStatic
    fun getLanguageCodeFromLocale(locale: Locale): String = toLanguageCode(locale)

    /** The name of the language of [code], written in that language. */
    @JvmStatic
    fun getDisplayName(context: Context, code: String): String {
        val locale = toLocale(code)
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }

    // ---- The items of a list of days (CombinedEventsLambda): each kind as list items, then all in day order ----

    /** The notes as list items. */
    @JvmStatic
    fun notes(notes: List<CalendarNotes2>): List<NoteItem> = notes.map { NoteItem(it) }

    /** The device-calendar events as list items. */
    @JvmStatic
    fun events(events: List<NcCalendarEvent>): List<PersonalEventItem> = events.map { PersonalEventItem(it) }

    /** The birthdays as list items. */
    @JvmStatic
    fun birthdays(birthdays: List<BirthdayDate>): List<BirthdayItem> = birthdays.map { BirthdayItem(it) }

    /** The holidays and festivals (they are list items as they are). */
    @JvmStatic
    fun holidays(holidays: List<FestDay>): List<FestDay> = holidays

    /** The items in the order of their days in the year; the items of one day keep their order. */
    @JvmStatic
    fun sortAll(items: List<Any?>): List<Any?> = items.sortedBy { dayOf(it) }

    /** The day of a list item as MMdd. */
    private fun dayOf(item: Any?): String = when (item) {
        is NoteItem -> item.note.dateKey.takeLast(4)
        is PersonalEventItem -> SimpleDateFormat("MMdd", Locale.US).format(Date(item.event.startTime))
        is BirthdayItem -> String.format(Locale.US, "%02d%02d", item.date.month, item.date.day)
        is FestDay -> String.format(Locale.US, "%02d%02d", item.month, item.day)
        else -> ""
    }
}
