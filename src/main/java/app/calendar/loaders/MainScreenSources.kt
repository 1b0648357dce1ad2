package app.calendar.loaders

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import analytics.AnalyticsTracker
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.data.DataResult
import app.calendar.data.ResultStatus
import app.calendar.repository.PersonalEventsRepositoryImpl
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import repository.AirportPreferenceStore
import storage.CalendarDatabase

// What the main screen (Main2ViewModel and its section loader CalendarLoadLambda) reads from the
// data manager, built on the repository's stores.

private val CalendarApi.repository: CalendarRepository get() = this as CalendarRepository

//region the month shown on home

/**
 * The account settings, each with this month as home shows it: its title, its day cells and the
 * weekday names from the settings' first day of the week ([refresh] only restarts the flow).
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun CalendarApi.observeAccountSettings(refresh: Boolean): Flow<Pair<AccountSettings?, DataResult<Triple<String, List<Any?>, List<String>>>>> {
    val today = Calendar.getInstance()
    val year = today.get(Calendar.YEAR)
    val month = today.get(Calendar.MONTH) + 1
    return getAccountSettingsFlow().flatMapLatest { settings ->
        getMonthlyArrangedCalCellWithWeekNumberLabel(year, month).map { result ->
            val monthView = result.data?.let {
                Triple(monthTitle(context, locale, year, month), it.calendarCellItemList as List<Any?>, weekdayNames(locale, settings.calendarFirstDayOfWeek))
            }
            Pair(settings, DataResult(result.status, monthView, result.exception))
        }
    }
}

/** The month's title ("December 2026"). */
fun monthTitle(context: Context, locale: Locale, year: Int, month: Int): String =
    context.getString(R.string.calendar_month_title, DateFormatSymbols.getInstance(locale).months[month - 1], year)

/** The short weekday names, the week starting on [firstDayOfWeek] (Calendar.SUNDAY …). */
fun weekdayNames(locale: Locale, firstDayOfWeek: Int): List<String> {
    val names = DateFormatSymbols.getInstance(locale).shortWeekdays
    val first = if (firstDayOfWeek in Calendar.SUNDAY..Calendar.SATURDAY) firstDayOfWeek else Calendar.SUNDAY
    return (0 until 7).map { names[(first - 1 + it) % 7 + 1] }
}
//endregion

//region the signed-in user

/** Whether a user is signed in. */
fun CalendarApi.isLoggedIn(): Boolean = repository.getStoredApiToken().isNotEmpty()

/** The signed-in user's profile (downloaded again when [refresh] is set or none is held), or null when no one is signed in. */
suspend fun CalendarApi.getUserProfile(refresh: Boolean): UserProfile? {
    if (!isLoggedIn()) return null
    if (refresh || repository.userProfile == null) {
        try {
            repository.fetchUserProfile()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The profile held so far is kept.
        }
    }
    return repository.userProfile
}
//endregion

//region events, holidays, reminders and notes of the main content

/** Whether the device calendars may be read, and the sync they were last read at. */
data class EventSources(val canRead: Boolean, val sync: Long)

fun CalendarApi.observeEventSources(refresh: Boolean): Flow<EventSources> {
    val events = PersonalEventsRepositoryImpl(repository)
    return calendarStore.updates.map { EventSources(events.canRead(), it) }
}

/** This month's device-calendar events (by day key), with whether they could be read. */
fun CalendarApi.observeEvents(sources: EventSources): Flow<Pair<Any?, List<Any?>>> {
    val today = Calendar.getInstance()
    return calendarStore.getNcCalendarEventsMapFlow(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
        .map { byDay -> Pair(sources.canRead, byDay.values.flatten().sortedBy { it.startTime }) }
}

/** The region whose holidays are shown and the year. */
data class HolidaySources(val region: String, val year: Int)

fun CalendarApi.observeHolidaySources(refresh: Boolean): Flow<HolidaySources> =
    getAccountSettingsFlow().map { settings ->
        HolidaySources(settings.calendarFilterFestivalRegion?.takeIf { it.isNotBlank() } ?: repository.mGzJsonHelper.region, Calendar.getInstance().get(Calendar.YEAR))
    }

/** The year's holidays and festivals of the region (calendar data and those kept on the device), in date order. */
fun CalendarApi.observeHolidays(sources: HolidaySources): Flow<Pair<Any?, List<Any?>>> =
    repository.localStore.changes().map {
        val kept = repository.localStore.getHolidays(sources.year)
            .filter { day -> day.region.isNullOrEmpty() || day.region.equals(sources.region, ignoreCase = true) }
        val days = (repository.mGzJsonHelper.getFestDays(sources.region, sources.year) + kept)
            .sortedWith(compareBy<FestDay>({ day -> day.month }, { day -> day.day }))
        Pair(sources, days)
    }

fun CalendarApi.observeReminderSettings(refresh: Boolean): Flow<ReminderSettingsPreferences> =
    repository.reminderSettingsPreferencesRepository.reminderSettingsFlow()

/** The reminder settings, whether reminders are on, and the notes to come that remind. */
fun CalendarApi.observeReminders(settings: ReminderSettingsPreferences): Flow<Triple<Any?, Boolean, List<Any?>>> =
    repository.localStore.observeCalendarNotes().map { notes ->
        val reminding = if (settings.reminderEnabled) notes.values.filter { it.isReminderEnabled && !it.hasPassed() } else emptyList()
        Triple(settings, settings.reminderEnabled, reminding)
    }

fun CalendarApi.observeNoteSources(refresh: Boolean): Flow<Long> = repository.localStore.changes()

/** This month's notes. */
fun CalendarApi.observeNotes(changes: Long): Flow<Pair<Any?, List<Any?>>> {
    val today = Calendar.getInstance()
    val prefix = String.format(Locale.US, "%04d%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
    return repository.localStore.observeCalendarNotes().map { notes ->
        Pair(changes, notes.values.filter { it.dateKey.startsWith(prefix) }.sortedBy(CalendarNotes2::dateKey))
    }
}
//endregion

//region years, discoveries and checks

/** The years the calendar data has (always with this year); [offset] only makes the list be read again. */
fun CalendarApi.getYears(offset: Int): List<Int> {
    val database = repository.mGzJsonHelper
    val years = database.getAllFestDays(database.region).map { it.year }.toSortedSet()
    years.add(Calendar.getInstance().get(Calendar.YEAR))
    return years.toList()
}

/** The featured discoveries. */
suspend fun CalendarApi.loadFeatured(): FeaturedState {
    val result = repository.getDiscoveryData(false)
    return if (result.status == ResultStatus.SUCCESS) FeaturedLoaded(result.data?.first.orEmpty()) else FeaturedNotLoaded
}

/** The discoveries listed as news ([force]: from the server, not the cache). */
suspend fun CalendarApi.loadNews(force: Boolean): NewsState {
    val result = repository.getDiscoveryData(force)
    return if (result.status == ResultStatus.SUCCESS) NewsLoaded(result.data?.third.orEmpty()) else NewsNotLoaded
}

/** The newest version of the app (remote config): version code, message and store address; null when unknown. */
fun CalendarApi.getLatestAppVersion(): Triple<Int, String, String>? {
    val config = AnalyticsTracker.remoteConfig ?: return null
    val latest = config.getString("latest_version_number")?.toIntOrNull() ?: return null
    val message = config.getString("latest_version_message").orEmpty()
    val url = config.getString("latest_version_url")?.takeIf { it.isNotBlank() } ?: "market://details?id=" + context.packageName
    return Triple(latest, message, url)
}

/** Whether a newer version of the app than the installed one is out. */
fun CalendarApi.isAppUpdateAvailable(): Boolean {
    val latest = getLatestAppVersion() ?: return false
    @Suppress("DEPRECATION")
    val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    return latest.first > installed
}

private val restrictionWarningDismissed = MutableStateFlow<Boolean?>(null)

/** Whether the user dismissed the warning about the app's unused-app restrictions (null: unknown). */
val CalendarApi.isAppRestrictionWarningDismissed: StateFlow<Boolean?>
    get() = restrictionWarningDismissed.also {
        if (it.value == null) it.value = repository.getPreferences().getBoolean(KEY_RESTRICTION_WARNING_DISMISSED, false)
    }

/** Remembers that the user dismissed the unused-app restriction warning. */
fun CalendarApi.dismissAppRestrictionWarning() {
    repository.getPreferences().edit().putBoolean(KEY_RESTRICTION_WARNING_DISMISSED, true).apply()
    restrictionWarningDismissed.value = true
}

private const val KEY_RESTRICTION_WARNING_DISMISSED = "APP_RESTRICTION_WARNING_DISMISSED"

/** Whether exact alarms need a permission on this system (API 31 and later). */
val CalendarApi.needsExactAlarmPermission: StateFlow<Boolean?>
    get() = MutableStateFlow(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)

/** Whether the app may set exact alarms. */
val CalendarApi.hasExactAlarmPermission: StateFlow<Boolean?>
    get() = MutableStateFlow(
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
    )

/** The preferences store. */
val CalendarApi.prefs: AirportPreferenceStore get() = repository.prefs
//endregion

//region the sources of the home sections (CalendarLoadLambda)

/** The years the calendar data has. */
val CalendarRepository.holidayYears: Set<Int>
    get() = mGzJsonHelper.getAllFestDays(mGzJsonHelper.region).map { it.year }.toSet()

fun CalendarRepository.languageCode(): String = getLanguageCode()

fun CalendarRepository.locale(): Locale = locale

/** The region's holidays: from the calendar data by year, and those kept on the device. */
class HolidaySource(private val repository: CalendarRepository) {
    fun holidaysForYear(year: Int): Flow<List<FestDay>> =
        repository.localStore.changes().map { repository.mGzJsonHelper.getFestDays(repository.mGzJsonHelper.region, year) }

    val localSource = KeptHolidays(repository)

    /** Every region's fest days (the holiday screen's source). */
    @JvmField
    val source = AllFestDays(repository)
}

/** The fest days of every region of the calendar data, in date order within each region. */
class AllFestDays(private val repository: CalendarRepository) {
    fun observeAll(): Flow<List<FestDay>> = kotlinx.coroutines.flow.flow {
        val database = repository.mGzJsonHelper
        emit(database.getRegions().flatMap { database.getAllFestDays(it.id) })
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)
}

/** The holidays kept on the device (this year's and the next). */
class KeptHolidays(private val repository: CalendarRepository) {
    fun observe(): Flow<List<FestDay>> = repository.localStore.changes().map {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        repository.localStore.getHolidays(year) + repository.localStore.getHolidays(year + 1)
    }
}

/** The settings store; its preferences change with every settings change. */
class SettingsSource(private val repository: CalendarRepository) {
    val preferences = this

    fun changes(): Flow<AccountSettings> = repository.getAccountSettingsFlow()
}

val CalendarRepository.settingsRepository: SettingsSource get() = SettingsSource(this)

fun CalendarRepository.settingsFlow(): Flow<AccountSettings> = getAccountSettingsFlow()

/** The notes store's change count. */
val CalendarRepository.notesState: Flow<Long> get() = localStore.changes()

/** Every day's notes by date key. */
fun CalendarRepository.notesFlow(): Flow<Map<String, CalendarNotes2>> = localStore.observeCalendarNotes()

/** The birthdays by date key ([key] not used: every birthday). */
fun CalendarRepository.birthdaysFlow(key: String): Flow<Map<String, Set<String>>> = localStore.birthdaysMapFlow()

val CalendarRepository.personalEventsRepository: Any get() = PersonalEventsRepositoryImpl(this)

/** The data of a day (its cells, notes and birthdays). */
fun CalendarRepository.dateDataFlow(calendar: Calendar): Flow<Any?> =
    combine(localStore.observeCalendarNotes(dateKeyOf(calendar)), localStore.birthdaysMapFlow()) { note, birthdays ->
        Triple(calendar, note, birthdays[dateKeyOf(calendar)] ?: birthdays[dateKeyOf(calendar).takeLast(4)])
    }

private fun dateKeyOf(calendar: Calendar): String =
    String.format(Locale.US, "%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
//endregion

//region home's switches

/** Reads the device calendars again (home's events follow). */
fun CalendarApi.syncDeviceCalendars() {
    val store = calendarStore
    store.scope.launch { store.runSync() }
}

/** Turns home's quick-access row on or off (a home setting). */
fun CalendarApi.setQuickAccessShown(shown: Boolean) {
    calendarStore.scope.launch { applyAccountSettings(getAccountSettings().copy(showQuickAccessView = shown)) }
}
//endregion
