package app.calendar.month

import ads.AdsConfigLoadingResult
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.header.MonthHeader
import app.calendar.text.UiText
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.util.Locale

/**
 * A month page of the calendar (MonthCellsLambda): the grid, its header, the navigation to the
 * months before and after, the month's events by day, the locale of the labels and the page's
 * parameters.
 */
data class CalendarMonthResult(
    val layout: MonthLayout,
    val header: MonthHeader,
    val range: MonthRange,
    val yunoEvents: Map<*, *>?,
    val locale: Locale,
    val params: CalendarParams?,
)

/**
 * The grid of a month page: [rows] rows of [itemsPerRow] cell items (a header row of weekdays,
 * then the weeks; the vintage style has the weeks in columns), the week labels, the page title and
 * whether ads show on the page.
 */
data class MonthLayout(
    val accountSettings: AccountSettings,
    val rows: Int,
    val itemsPerRow: Int,
    val languageCode: String,
    val showAds: Boolean,
    val cellItems: List<*>,
    val weekLabels: List<*>,
    val cells: List<*>,
    val pageTitle: UiText,
    val adsConfig: AdsConfigLoadingResult,
)

/**
 * The month shown ([month] 1-based), whether the pager may go to the month before and after, and
 * the labels of those buttons (a short month name, or the year at a year's end).
 */
data class MonthRange(
    val year: Int,
    val month: Int,
    val canPrevious: Boolean,
    val canNext: Boolean,
    val previousLabel: String,
    val nextLabel: String,
)

/** The month a page of the calendar pager shows ([month] 1-based). */
data class CalendarParams(val year: Int, val month: Int)

/** A month page that could not be built: the message to show. */
data class ShowErrorAction(val message: UiText)

/** No page and no message (the month is still loading). */
object NoPromptAction

/** The state of the calendar pager a month page belongs to: the data manager and its first and last year. */
class CalendarPageState(
    @JvmField val api: CalendarApi,
    @JvmField val minIndex: Int,
    @JvmField val maxIndex: Int,
) {
    fun getAdsConfig(): AdsConfigLoadingResult = (api as CalendarRepository).getAdsConfig()
}
