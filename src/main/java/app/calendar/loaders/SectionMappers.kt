package app.calendar.loaders

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector

/** A festival, holiday or observance to come, on [date], named [title]. */
data class UpcomingFestival(val festDay: FestDay, val date: Calendar, val title: String)

/** The birthdays ([names]) kept under [dateKey], on their next [date]. */
data class UpcomingBirthday(val dateKey: String, val date: Calendar, val names: List<String>)

/** How many items each home section lists at most. */
const val HOME_SECTION_SIZE = 8

/** The festivals section: shown, with the upcoming festivals. */
class FestivalResultMapper : suspend (List<UpcomingFestival>) -> Pair<Boolean?, List<Any?>> {
    override suspend fun invoke(festivals: List<UpcomingFestival>): Pair<Boolean?, List<Any?>> = Pair(true, festivals)
}

/** Emits the region's long weekends of this year and the next. */
class CountedItemsEmitter(private val dataManager: CalendarApi) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val repository = dataManager as CalendarRepository
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val database = repository.mGzJsonHelper
        collector.emit(listOfNotNull(database.getLongWeekends(database.region, year), database.getLongWeekends(database.region, year + 1)))
    }
}

/** The festivals switch of the home settings. */
class CalendarSettingsMapper : suspend (AccountSettings) -> Boolean? {
    override suspend fun invoke(settings: AccountSettings): Boolean? = settings.showFestivalsView
}

/** The quick-access switch of the home settings. */
class DisplaySettingsMapper : suspend (AccountSettings) -> Boolean? {
    override suspend fun invoke(settings: AccountSettings): Boolean? = settings.showQuickAccessView
}

/** The notes switch of the home settings. */
class NoteSettingsMapper : suspend (AccountSettings) -> Boolean? {
    override suspend fun invoke(settings: AccountSettings): Boolean? = settings.showNotesView
}

/** The birthdays switch of the home settings. */
class BirthdaySettingsMapper : suspend (AccountSettings) -> Boolean? {
    override suspend fun invoke(settings: AccountSettings): Boolean? = settings.showBirthdayView
}

/** The personal-events switch of the home settings. */
class PersonalEventSettingsMapper : suspend (AccountSettings) -> Boolean? {
    override suspend fun invoke(settings: AccountSettings): Boolean? = settings.showPersonalEventsView
}

/** The notes kept (the store's change count only makes the list be read again), in date order. */
class NotesCombiner(private val kind: Int) : suspend (Long, Map<String, CalendarNotes2>) -> List<CalendarNotes2> {
    override suspend fun invoke(changes: Long, notes: Map<String, CalendarNotes2>): List<CalendarNotes2> =
        notes.values.sortedBy { it.dateKey }
}

/** The notes section: the notes of [calendar]'s day and later, at most [HOME_SECTION_SIZE], with the flag. */
class NotesMonthMapper(
    private val dataManager: CalendarApi,
    private val calendar: Calendar,
    private val show: Boolean?
) : suspend (FlowCollector<Any?>, List<CalendarNotes2>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, notes: List<CalendarNotes2>) {
        val upcoming = notes.filter { it.notes.isNotBlank() && !it.hasPassed() }.take(HOME_SECTION_SIZE)
        collector.emit(Pair(show, upcoming))
    }
}

/** The birthdays section: the next birthdays by date, at most [HOME_SECTION_SIZE], with the flag. */
class BirthdayResultMapper(private val show: Boolean?) : suspend (Any?) -> Pair<Boolean?, List<Any?>> {
    override suspend fun invoke(birthdays: Any?): Pair<Boolean?, List<Any?>> =
        Pair(show, (birthdays as List<*>).filterIsInstance<UpcomingBirthday>().sortedBy { it.date.timeInMillis }.take(HOME_SECTION_SIZE))
}

/** The personal-events section: the flag, whether the calendars may be read, and the events. */
class PersonalEventsResultMapper(private val show: Boolean?) : suspend (Pair<Boolean, List<Any?>>) -> Triple<Boolean?, Boolean, List<Any?>> {
    override suspend fun invoke(events: Pair<Boolean, List<Any?>>): Triple<Boolean?, Boolean, List<Any?>> =
        Triple(show, events.first, events.second)
}
