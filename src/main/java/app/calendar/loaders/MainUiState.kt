package app.calendar.loaders

import alerts.AlertItem
import alerts.AnnouncementItem
import java.util.Locale

/**
 * The main screen's own state: the alerts and announcements above the content, today's date text,
 * the date range shown ([dateRange], start and end, unset until a range is picked), whether the
 * region info is shown, the region and language in use and whether the user has premium.
 */
data class MainUiState(
    val alerts: List<AlertItem>,
    val announcements: List<AnnouncementItem>,
    val todayDateText: String,
    val dateRange: Pair<Any?, Any?>,
    val isRegionInfoShown: Boolean,
    val regionId: String,
    val appLocale: Locale,
    val isPremiumUser: Boolean
)

/** The year pager: loading, or ready at [year] among [years]. */
sealed interface YearPagerState

object YearPagerLoading : YearPagerState

data class YearPagerReady(val year: Int, val years: List<Int>) : YearPagerState

/** The year-actions row: loading, or ready (visible or not) at [year] among [years]. */
sealed interface YearActionState

object YearActionLoading : YearActionState

data class YearActionReady(val isVisible: Boolean, val year: Int, val years: List<Int>) : YearActionState

/** The featured discoveries: not loaded, loading, or loaded. */
sealed interface FeaturedState

object FeaturedNotLoaded : FeaturedState

object FeaturedLoading : FeaturedState

data class FeaturedLoaded(val items: List<Any?>) : FeaturedState

/** The news items: not loaded, or loaded. */
sealed interface NewsState

object NewsNotLoaded : NewsState

data class NewsLoaded(val items: List<Any?>) : NewsState

/** The prompt to add birthdays: shown with its title and text, or hidden. */
sealed interface BirthdayPromptState

data class BirthdayPromptVisible(val title: Any, val text: Any) : BirthdayPromptState

object BirthdayPromptHidden : BirthdayPromptState
