package app.calendar.data

import account.AccountStore
import account.FeatureRepository
import ads.AdsConfigLoadingState
import analytics.AnalyticsClient
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import billing.IapRepository
import culture.CultureDefaults
import database.CalendarDatabase
import discovery.DiscoveryRepositoryBase
import local.LocalCalendarStore
import network.ApiClient
import remote.DiscoveryApi
import store.AccountSettingsRepository
import store.AirportPreferenceStore
import store.ApiService
import store.CacheFlows
import store.ExhibitionStore
import store.NotesStore
import store.PersonalEventStore
import store.PreferencesRepository

import android.content.Context
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile

// Calendar repository: it holds the collaborators and state of the class
// and applies a user's account settings to the settings repository, one setting at a time.
class CalendarRepository(
    val dbRepository: CalendarDatabase,
    val localCalendarStore: LocalCalendarStore,
    val preferences: ApiClient,
    val discoveryRepositoryBase: DiscoveryRepositoryBase,
    val accountStore: AccountStore,
    val apiService: ApiService,
    val noteRepository: FeatureRepository,
    val exhibitionStore: ExhibitionStore,
    val personalEventStore: PersonalEventStore,
    val calendarNotesStore: NotesStore,
    val preferencesRepository: PreferencesRepository,
    val cacheFlows: CacheFlows,
    val dispatchers: MutableStateFlow<*>,
    val defaultDispatcher: Lazy<*>,
    var context: Context,
    val ioScope: AnalyticsClient,
    val coroutineScope: StateFlow<*>,
    val airportPreferenceStore: AirportPreferenceStore,
    val discoveryApi: DiscoveryApi,
    val accountSettingsRepository: AccountSettingsRepository,
    val adsConfigLoadingState: AdsConfigLoadingState,
    val iapRepository: IapRepository,
    val connectTimeoutMs: Int,
    val birthdayRefreshIntervalMs: Int,
    val defaultText: String,
    val accountSettings: Lazy<*>,
) : CalendarApi {
    /**
     * These fields start empty or at zero, and nothing in this method reads or writes them.
     */
    var cachedAirportLabel: String? = null

    var cachedText: String? = null

    var userProfile: UserProfile? = null

    var lastSyncTime: Long = 0L

    /**
     * Each setting is written by its own suspend call, in order, with no rollback. If one call
     * throws, the settings before it stay written and the ones after it are never applied.
     */
    override suspend fun applyAccountSettings(settings: AccountSettings) {
        accountSettingsRepository.setQuickAccessViewVisible(settings.showQuickAccessView)
        accountSettingsRepository.setNotesViewVisible(settings.showNotesView)
        accountSettingsRepository.setPersonalEventsViewVisible(settings.showPersonalEventsView)
        accountSettingsRepository.setFestivalsViewVisible(settings.showFestivalsView)
        accountSettingsRepository.setBirthdayViewVisible(settings.showBirthdayView)
        accountSettingsRepository.setHomeExhibitionViewVisible(settings.showHomeExhibitionView)
        accountSettingsRepository.setCalendarStyle(settings.calendarStyle)
        accountSettingsRepository.setCalendarFirstDayOfWeek(settings.calendarFirstDayOfWeek)
        accountSettingsRepository.setCalendarDayOfWeekRedTint(settings.calendarDayOfWeekRedTint)
        accountSettingsRepository.setCalendarDayOfWeekBgTheme(settings.calendarDayOfWeekBgTheme)
        accountSettingsRepository.setEnableCalendarFestivalImage(settings.enableCalendarFestivalImage)
        accountSettingsRepository.setEnableCalendarMoonPhaseIcon(settings.enableCalendarMoonPhaseIcon)
        accountSettingsRepository.setEnableCalendarHorseRaceIcon(
            settings.enableCalendarHorseRaceIcon,
        )
        accountSettingsRepository.setEnableCalendarSchoolHolidayHighlight(
            settings.enableCalendarSchoolHolidayHighlight,
        )
        accountSettingsRepository.setEnableCalendarChineseDateLabel(settings.enableCalendarChineseDateLabel)
        accountSettingsRepository.setEnableCalendarHijriDateLabel(settings.enableCalendarHijriDateLabel)
        accountSettingsRepository.setEnableCalendarJawaDateLabel(settings.enableCalendarJawaDateLabel)
        accountSettingsRepository.setEnableKoreanDateLabel(settings.enableKoreanDateLabel)
        accountSettingsRepository.setEnableHindiDateLabel(settings.enableHindiDateLabel)
        accountSettingsRepository.setEnableTamilDateLabel(settings.enableTamilDateLabel)
        accountSettingsRepository.setEnableNoteIcon(settings.enableNoteIcon)
        accountSettingsRepository.setEnableBirthdayIcon(settings.enableBirthdayIcon)
        accountSettingsRepository.setEnablePersonalEventIcon(settings.enablePersonalEventIcon)
        accountSettingsRepository.setShowTongShengButtons(settings.showTongShengButtons)

        // Without a stored region filter, fall back to the keys of a region list.
        if (settings.calendarFilterFestivalRegion != null) {
            // A non-null region filter is stored as received, without splitting it or checking it.
            accountSettingsRepository.setCalendarFilterFestivalRegion(
                settings.calendarFilterFestivalRegion,
            )
        } else {
            accountSettingsRepository.setCalendarFilterFestivalRegion(
                ArrayList<Region>().map { it.regionKey }.joinToString(","),
            )
        }

        // Without a stored culture filter, fall back to the default cultures.
        if (settings.calendarFilterFestivalCulture != null) {
            // A non-null culture filter is passed through unchanged. The defaults are used only
            // when the field is null, so a blank value sent by the account is kept as it is.
            accountSettingsRepository.setCalendarFilterFestivalCulture(settings.calendarFilterFestivalCulture)
        } else {
            // Stores the culture filter as one comma-joined string of each default culture's
            // value. For example, values "a" and "b" are stored as "a,b". This is the same
            // comma-separated form as the region filter above.
            accountSettingsRepository.setCalendarFilterFestivalCulture(
                CultureDefaults.cultures.joinToString(",") { it.value },
            )
        }

        accountSettingsRepository.setEnableFestivalLabel(settings.enableFestivalLabel)
        accountSettingsRepository.setEnableMultilineFestivalLabel(
            settings.enableMultilineFestivalLabel,
        )
        accountSettingsRepository.setEnableColourCodedFestivalBackground(
            settings.enableColourCodedFestivalBackground,
        )
    }
}
