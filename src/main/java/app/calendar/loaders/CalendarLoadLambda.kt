/*
 * Turns an incoming value into a flow chosen by `caseIndex` and forwards every emission of that
 * flow to the given collector. The type expected of `value` depends on the case. Most cases cast
 * `dataManager` to `CalendarRepository` and build their flow from its repositories, settings and
 * local stores. A false or null switch yields a one-item placeholder flow instead of the
 * repository flow.
 */
package app.calendar.loaders

import app.calendar.common.PersonalEventsCombiner
import app.calendar.data.BirthdayListEmitter
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.data.FestivalListBuilder
import app.calendar.data.FestivalSourcesCombiner
import app.calendar.dates.parseCalendar
import app.calendar.holidays.RegionHolidayMapper
import app.calendar.logging.debugLog
import app.calendar.regions.currentRegion
import app.calendar.repository.PersonalEventsLimiter
import app.calendar.repository.PersonalEventsLoader
import app.calendar.repository.PersonalEventsRepositoryImpl
import app.calendar.repository.PersonalEventsTransform
import app.calendar.years.toYearList
import com.velrobex.yunocalendar.model.Region
import java.time.ZoneId
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Picks, by [caseIndex], the flow that is built for the incoming value and emits all of it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CalendarLoadLambda(
	val dataManager: CalendarApi,
	val caseIndex: Int,
) {
	/**
	 * `value` must be `Boolean?` for cases 0, 4, 6, 8 and the else branch. It must be a non-null
	 * `Boolean` for 2, 3, 5, 7 and 9, a `Number` for 1, and `String?` for 10. Any other type fails
	 * its cast.
	 */
	suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
		when (caseIndex) {
			0 -> {
				val show = value as Boolean?
				debugLog("abcde dataManager.getAccountSettingsFlow().showFestivalsView: $show")
				// Both null and false take this branch, so the single placeholder always carries
				// false rather than the incoming value.
				val festivals: Flow<Any?> = if (show != true) {
					flowOf(Pair(false, ArrayList<Any?>()))
				} else {
					val repository = dataManager as CalendarRepository
					val years = toYearList(repository.holidayYears)
					val calendar = Calendar.getInstance()
					val languageCode = repository.languageCode()
					val locale = repository.locale()
					val holidays = repository.holidayRepository
					// Holidays are queried only for years listed in `holidayYears`. If it holds
					// the current year but not the next, `thisYear` comes from the repository and
					// `nextYear` emits one empty list.
					val thisYear = if (years.contains(calendar.get(Calendar.YEAR))) {
						holidays.holidaysForYear(calendar.get(Calendar.YEAR))
					} else {
						flowOf(emptyList<Any?>())
					}
					val nextYear = if (years.contains(calendar.get(Calendar.YEAR) + 1)) {
						holidays.holidaysForYear(calendar.get(Calendar.YEAR) + 1)
					} else {
						flowOf(emptyList<Any?>())
					}
					val region: Region = currentRegion()
					// `mapLatest` cancels an unfinished mapping when the local source emits again,
					// so only the newest region mapping is passed on.
					val regionHolidays = holidays.localSource.observe().mapLatest(RegionHolidayMapper(region))
					val settings = repository.settingsRepository.preferences.changes()
					val localChanges = repository.localStore.changes()
					// `combine` emits nothing until all five sources have emitted once, then emits
					// again whenever any of them changes.
					val festivalList = combine(thisYear, nextYear, regionHolidays, settings, localChanges, FestivalSourcesCombiner())
						.mapLatest(FestivalListBuilder(repository, languageCode, locale))
					festivalList.mapLatest(FestivalResultMapper())
				}
				collector.emitAll(festivals)
			}
			1 -> {
				// The number is truncated by `toInt`, so 0.9 becomes 0 and, like any negative
				// value, yields one empty list.
				val items: Flow<Any?> = if ((value as Number).toInt() > 0) {
					flow(CountedItemsEmitter(dataManager))
				} else {
					flowOf(emptyList<Any?>())
				}
				collector.emitAll(items)
			}
			2 -> {
				// Cases 2, 3, 5, 7 and 9 all map the same `settingsFlow` and differ only in their
				// mapper. False emits a single null.
				val settings: Flow<Any?> = if (value as Boolean) {
					(dataManager as CalendarRepository).settingsFlow().mapLatest(CalendarSettingsMapper())
				} else {
					flowOf(null)
				}
				collector.emitAll(settings)
			}
			3 -> {
				val settings: Flow<Any?> = if (value as Boolean) {
					(dataManager as CalendarRepository).settingsFlow().mapLatest(DisplaySettingsMapper())
				} else {
					flowOf(null)
				}
				collector.emitAll(settings)
			}
			4 -> {
				val show = value as Boolean?
				debugLog("abcde dataManager.getAccountSettingsFlow().showNotesView: $show")
				// Unlike case 0, the placeholder below keeps `show` as given, so null and false
				// stay distinct downstream.
				val notes: Flow<Any?> = if (show == true) {
					val calendar = Calendar.getInstance()
					val repository = dataManager as CalendarRepository
					val notesState = repository.notesState
					val notesFlow = repository.notesFlow()
					val notesCombiner = NotesCombiner(0)
					// `calendar` is captured once when the flow is built, so the mapper sees the
					// time of this call, not the time of each emission. `transformLatest` restarts
					// the mapper on every new combined value.
					combine(notesState, notesFlow, notesCombiner).transformLatest(NotesMonthMapper(dataManager, calendar, show))
				} else {
					flowOf(Pair(show, emptyList<Any?>()))
				}
				collector.emitAll(notes)
			}
			5 -> {
				val settings: Flow<Any?> = if (value as Boolean) {
					(dataManager as CalendarRepository).settingsFlow().mapLatest(NoteSettingsMapper())
				} else {
					flowOf(null)
				}
				collector.emitAll(settings)
			}
			6 -> {
				val show = value as Boolean?
				debugLog("abcde dataManager.getAccountSettingsFlow().showBirthdayView: $show")
				val birthdays: Flow<Any?> = if (show == true) {
					val repository = dataManager as CalendarRepository
					val birthdaysFlow = repository.birthdaysFlow("")
					flow(BirthdayListEmitter(birthdaysFlow)).mapLatest(BirthdayResultMapper(show))
				} else {
					flowOf(Pair(show, emptyList<Any?>()))
				}
				collector.emitAll(birthdays)
			}
			7 -> {
				val settings: Flow<Any?> = if (value as Boolean) {
					(dataManager as CalendarRepository).settingsFlow().mapLatest(BirthdaySettingsMapper())
				} else {
					flowOf(null)
				}
				collector.emitAll(settings)
			}
			8 -> {
				val show = value as Boolean?
				debugLog("abcde dataManager.getAccountSettingsFlow().showPersonalEventsView: $show")
				// As in case 4, a null `show` is passed through unchanged in the placeholder
				// Triple.
				val personalEvents: Flow<Any?> = if (show == true) {
					val repository = (dataManager as CalendarRepository).personalEventsRepository as PersonalEventsRepositoryImpl
					val displayState = repository.displayState
					val events = repository.source
						.mapLatest(PersonalEventsLoader(repository))
						.mapLatest(PersonalEventsLimiter(repository, 10))
						.stateIn(repository.scope, SharingStarted.WhileSubscribed(), emptyList<Any?>())
					val eventsCombiner = PersonalEventsCombiner(2)
					combine(displayState, events, eventsCombiner).mapLatest(PersonalEventsResultMapper(show))
				} else {
					flowOf(Triple(show, false, ArrayList<Any?>()))
				}
				collector.emitAll(personalEvents)
			}
			9 -> {
				val settings: Flow<Any?> = if (value as Boolean) {
					(dataManager as CalendarRepository).settingsFlow().mapLatest(PersonalEventSettingsMapper())
				} else {
					flowOf(null)
				}
				collector.emitAll(settings)
			}
			10 -> {
				val dateText = value as String?
				val dateData: Flow<Any?> = if (dateText != null) {
					val zone = ZoneId.of("UTC")
					// An unparsable or failed date falls back to the current moment in UTC.
					val calendar = parseCalendar(dateText, zone) ?: Calendar.getInstance(TimeZone.getTimeZone("UTC"))
					calendar.get(Calendar.YEAR)
					(dataManager as CalendarRepository).dateDataFlow(calendar)
				} else {
					flowOf(null)
				}
				collector.emitAll(dateData)
			}
			else -> {
				// Reached for every `caseIndex` outside 0–10, negatives included. `show` may be
				// null and is handed to the transform as is.
				val show = value as Boolean?
				val repository = dataManager as CalendarRepository
				val settings = repository.settingsFlow()
				val personalEvents = repository.personalEventsRepository as PersonalEventsRepositoryImpl
				val eventsFlow = personalEvents.eventsFlow
				// Events are re-derived whenever either the events or the filters change.
				val events = combine(eventsFlow, personalEvents.filtersFlow, PersonalEventsTransform(personalEvents, 0))
				val settingsTransform = PersonalEventsTransform(show, 2)
				// The outer `combine` emits only after both settings and filtered events have
				// produced a value.
				collector.emitAll(combine(settings, events, settingsTransform))
			}
		}
	}
}
