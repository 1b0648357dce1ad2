package storage

import android.content.Context
import app.calendar.data.CalendarDateCell
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.calendardatamodel.model.MonthTitle
import com.velrobex.calendardatamodel.model.Region
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The calendar data of each region: holidays, festivals and observances, solar terms and long
 * weekends, read from JSON files. A region's files are "{region}/festdays.json" (FestDay list),
 * "{region}/solarterms.json" (SolarTerm list) and "{region}/longweekends.json"
 * (LongWeekendLocalisedData list, one per year); "regions.json" lists the regions. Each file is
 * read from filesDir/calendar_data (where a downloaded "{cc}_android.zip" is unpacked) and, when
 * it is not there, from the app's assets. What was read is kept until [clearCalendarCells].
 */
class CalendarDatabase(
    val context: Context,
    private val gson: Gson = Gson(),
) {
    /** The region whose data the day cells and the region-less calls use. */
    @Volatile
    var region: String = DEFAULT_REGION

    private val festDays = ConcurrentHashMap<String, List<FestDay>>()
    private val solarTerms = ConcurrentHashMap<String, List<SolarTerm>>()
    private val longWeekends = ConcurrentHashMap<String, List<LongWeekendLocalisedData>>()

    /** The downloaded data's directory. */
    val dataDir: File
        get() = File(context.filesDir, "calendar_data")

    /** The text of a data file ([path] relative to the data root), or null when there is none. */
    fun readText(path: String): String? {
        val downloaded = File(dataDir, path)
        if (downloaded.isFile) return downloaded.readText()
        return try {
            context.assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            null
        }
    }

    private fun <T> readList(path: String, type: TypeToken<List<T>>): List<T> =
        readText(path)?.let { gson.fromJson<List<T>>(it, type.type) } ?: emptyList()

    /** The regions the data has. */
    fun getRegions(): List<Region> = readList("regions.json", object : TypeToken<List<Region>>() {})

    /** Every holiday, festival and observance of the region, in date order. */
    fun getAllFestDays(region: String): List<FestDay> =
        festDays.getOrPut(key(region)) {
            readList("${key(region)}/festdays.json", object : TypeToken<List<FestDay>>() {})
                .map { if (it.region == null) it.copy(region = key(region)) else it }
                .sortedWith(compareBy({ it.year }, { it.month }, { it.day }))
        }

    /** The region's holidays, festivals and observances of a year. */
    fun getFestDays(region: String, year: Int): List<FestDay> = getAllFestDays(region).filter { it.year == year }

    /** The region's holidays, festivals and observances of a month ([month] 1-based). */
    fun getFestDays(region: String, year: Int, month: Int): List<FestDay> =
        getFestDays(region, year).filter { it.month == month }

    /** The solar terms of a year, in date order. */
    fun getSolarTerms(region: String, year: Int): List<SolarTerm> =
        solarTerms.getOrPut(key(region)) {
            readList("${key(region)}/solarterms.json", object : TypeToken<List<SolarTerm>>() {}).sortedBy { it.dateText }
        }.filter { it.dateText.startsWith(year.toString()) }

    fun getSolarTerms(year: Int): List<SolarTerm> = getSolarTerms(region, year)

    /** The long weekends of the region's year, or null when the data has none. */
    fun getLongWeekends(region: String, year: Int): LongWeekendLocalisedData? =
        longWeekends.getOrPut(key(region)) {
            readList("${key(region)}/longweekends.json", object : TypeToken<List<LongWeekendLocalisedData>>() {})
        }.firstOrNull { it.year == year }

    /**
     * The days of a month ([month] 1-based) as cells: a public holiday is type 4, another
     * festival day type 5, Sunday 3, Saturday 2 and any other day 1; each cell carries the day's
     * fest days and solar term (named in [languageCode]).
     */
    fun getCalMonth(year: Int, month: Int, region: String, languageCode: String): CalMonth {
        val days = getFestDays(region, year, month).groupBy { it.day }
        val terms = getSolarTerms(region, year).associateBy { it.dateText }
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().time)
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        val cells = ArrayList<CalCell>()
        for (day in 1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            val dateKey = String.format(Locale.US, "%04d%02d%02d", year, month, day)
            val fest = days[day].orEmpty()
            val type = when {
                fest.any { it.isPublicHoliday } -> CalCell.VIEW_TYPE_HOLIDAY
                fest.isNotEmpty() -> CalCell.VIEW_TYPE_FESTIVAL
                dayOfWeek == Calendar.SUNDAY -> CalCell.VIEW_TYPE_SUNDAY
                dayOfWeek == Calendar.SATURDAY -> CalCell.VIEW_TYPE_SATURDAY
                else -> CalCell.VIEW_TYPE_DAY
            }
            cells.add(
                CalCell(
                    type, year, month, day, dayOfWeek, fest, null, terms[dateKey]?.titleFor(languageCode),
                    calendar.get(Calendar.WEEK_OF_YEAR).toString(), dateKey, null, dateKey == today,
                    fest.flatMap { it.festLabels.orEmpty() }, key(region),
                ),
            )
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val titles = TITLE_LANGUAGES.map { lang ->
            val pattern = if (lang == "ja" || lang.startsWith("zh")) "yyyy年M月" else if (lang == "ko") "yyyy년 M월" else "MMMM yyyy"
            MonthTitle(lang, SimpleDateFormat(pattern, Locale.forLanguageTag(lang)).format(calendar.time))
        }
        return CalMonth(year, month, cells, titles)
    }

    fun getCalMonth(year: Int, month: Int): CalMonth = getCalMonth(year, month, region, "en")

    /** The twelve months of a year. */
    fun getCalYear(year: Int, region: String, languageCode: String): CalYear =
        CalYear(year, (1..12).map { getCalMonth(year, it, region, languageCode) })

    /** The days of the year (and region) that have holidays or festivals, with their names in [languageCode]. */
    fun buildDayCellsForYear(languageCode: String, year: Int): List<CalendarDateCell> =
        getFestDays(region, year).groupBy { Triple(it.year, it.month, it.day) }.map { (date, fest) ->
            CalendarDateCell(date.first, date.second, date.third, fest.mapNotNull { labelFor(it, languageCode) })
        }

    /** The region's public holidays of a year (read again when [forceRefresh]). */
    fun observeHolidays(year: Int, countryCode: String, forceRefresh: Boolean): Flow<List<FestDay>> =
        flow {
            if (forceRefresh) clearCalendarCells()
            emit(getFestDays(countryCode.ifEmpty { region }, year).filter { it.isPublicHoliday })
        }.flowOn(Dispatchers.IO)

    /** Forgets what was read, so the next calls read the (new) files. */
    fun clearCalendarCells() {
        festDays.clear()
        solarTerms.clear()
        longWeekends.clear()
    }

    companion object {
        /** The region of the bundled data. */
        const val DEFAULT_REGION = "JP"

        private val TITLE_LANGUAGES = listOf("en", "ja", "ko", "zh")

        private fun key(region: String) = region.ifEmpty { DEFAULT_REGION }.uppercase(Locale.US)

        /** The name of the day in the language, else English, else the first one. */
        @JvmStatic
        fun labelFor(festDay: FestDay, languageCode: String): String? {
            val labels = festDay.festLabels.orEmpty()
            val language = languageCode.substringBefore('-').substringBefore('_')
            return (
                labels.firstOrNull { it.lang.equals(languageCode, ignoreCase = true) }
                    ?: labels.firstOrNull { it.lang.equals(language, ignoreCase = true) }
                    ?: labels.firstOrNull { it.lang == "en" }
                    ?: labels.firstOrNull()
                )?.title
        }
    }
}
