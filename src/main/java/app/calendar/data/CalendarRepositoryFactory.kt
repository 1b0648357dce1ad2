/*
 * Builds a CalendarRepository and all of its collaborators from one Context. A single Gson,
 * CalendarDatabase, PreferencesRepository and LocalCalendarStore are created first and passed to
 * several stores, so those stores share the same instances. Each call to create makes a new,
 * separate graph.
 */
package app.calendar.data

import ads.AdsConfigLoadingState
import android.content.Context
import calendardata.DiscoveryRepositoryBase
import com.google.gson.Gson
import db.LocalCalendarStore
import helper.AccountStore
import helper.FeatureRepositoryImpl
import iap.IapRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import remote.DiscoveryApiImpl
import repository.AirportPreferenceStore
import repository.ApiService
import repository.CacheFlows
import repository.ExhibitionStore
import repository.FestivalStore
import repository.NotesStore
import repository.PersonalEventStore
import repository.PreferencesRepository
import storage.CalendarDatabase

/** Builds the data manager with its collaborators (the program's object graph and the tests call it). */
object CalendarRepositoryFactory {
    @JvmStatic
    fun create(context: Context): CalendarRepository {
        // Only the application context is passed on, so the long-lived repository does not hold
        // the caller's Activity.
        val appContext = context.applicationContext
        val gson = Gson()
        // The database has to exist before the local store, the notes store and the other stores
        // that take it.
        val calendarDatabase = CalendarDatabase(appContext, gson)
        // The same settings object goes to the local store and to the repository.
        val reminderSettings = PreferencesRepository(appContext)
        val localStore = LocalCalendarStore(appContext, calendarDatabase, reminderSettings)
        // SupervisorJob keeps one failing child coroutine from cancelling the others, and
        // Dispatchers.IO runs them off the main thread. ignoreUnknownKeys makes JSON fields that
        // are not in the model get skipped instead of failing the parse.
        return CalendarRepository(
            appContext,
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            localStore,
            AirportPreferenceStore(appContext, gson),
            gson,
            calendarDatabase,
            Json { ignoreUnknownKeys = true },
            FeatureRepositoryImpl(appContext),
            DiscoveryRepositoryBase(calendarDatabase),
            AccountStore(calendarDatabase),
            DiscoveryApiImpl(appContext),
            ApiService(appContext),
            reminderSettings,
            PersonalEventStore(appContext),
            NotesStore(appContext, calendarDatabase, localStore),
            CacheFlows(appContext, localStore),
            FestivalStore(appContext, gson),
            ExhibitionStore(appContext),
            AdsConfigLoadingState(appContext),
            IapRepository(appContext),
        )
    }
}
