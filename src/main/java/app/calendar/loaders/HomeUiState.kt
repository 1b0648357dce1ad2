package app.calendar.loaders

import java.util.Locale

/**
 * What home shows besides its sections: the alerts ([firstDaysOfWeek], e.g. the data-update
 * prompt) and announcements ([extraItems]) at its top, the language tag, today's date text with
 * today's festival ([observance]: first the date, second the festival or ""), whether the
 * quick-access row is on ([streakEnabled]), the years the calendar has ([selectedYears]) and the
 * locale of the texts.
 */
class HomeUiState(
    @JvmField val firstDaysOfWeek: List<Any?>,
    @JvmField val extraItems: List<Any?>,
    @JvmField val localeTag: String,
    @JvmField val observance: android.util.Pair<String, String>,
    @JvmField val streakEnabled: Boolean,
    @JvmField val selectedYears: String,
    @JvmField val locale: Locale
)
