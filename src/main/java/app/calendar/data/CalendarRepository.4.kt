package app.calendar.data

import analytics.AnalyticsTracker
import birthdays.BirthdaysRepository
import database.CalendarDatabase
import discovery.DiscoveryRepository
import feature.FeatureRepository
import iap.IapRepository
import logging.AppLogger
import network.ApiClient
import preference.SharedPreferencesUtils
import region.RegionUtils
import remote.DiscoveryApi
import store.CalendarDataVersionRepo
import store.InstallationRepository
import store.NotesRepository
import store.OfflineRepository

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferencesHelperImpl
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.StoreAccountSettingsRequest
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Repository serving calendar, discovery, account and purchase data from local
 * storage, preferences and the remote API.
 */
class CalendarRepository(
    val appContext: Context,
    val birthdaysRepo: BirthdaysRepository,
    val preferenceHelper: PreferencesHelperImpl,
    val apiClient: ApiClient,
    val calendarDatabase: CalendarDatabase,
    val featureRepository: FeatureRepository,
    val discoveryRepo: DiscoveryRepository,
    val discoveryApi: DiscoveryApi,
    val offlineRepo: OfflineRepository,
    val notesRepo: NotesRepository,
    val calendarDataVersionRepo: CalendarDataVersionRepo,
    val installationRepository: InstallationRepository,
    val iapRepository: IapRepository,
    val json: Json
) : CalendarApi {

    companion object

    var cachedLabel: String? = null
    var userProfile: UserProfile? = null
    var languageCode: String? = null
    var context: Context = appContext
    var lastSyncTime: Long = 0

    val unusedAppRestrictionEnabledFlow = MutableStateFlow(false)
    val downloadStatusFlow =
        MutableSharedFlow<NoteModel>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    val calendarCache = MutableStateFlow<Pair<Int, UpdateHistoryResponseData>?>(null)
    val disabledUnusedAppRestrictFlow = MutableStateFlow(false)

    suspend fun setLegacyLanguageCode(value: String) {
        AppLogger.log("setLegacyLanguageCode: $value")
        // The value is persisted before the in-memory field is set. If the edit throws,
        // languageCode keeps its old value.
        calendarDataVersionRepo.languageStore.edit { preferences ->
            preferences[CalendarDataVersionRepo.LEGACY_LANGUAGE_CODE] = value
        }
        this.languageCode = value
    }

    override suspend fun getCalendarData(calendar: Calendar): Any {
        return birthdaysRepo.getCalendarData(calendar)
    }

    suspend fun getDiscoveryData(
        isRefresh: Boolean
    ): DataResult<Triple<List<FeaturedDiscovery>, List<Category>, List<DiscoverySimplified>>> {
        val remoteDataVersion = withContext(Dispatchers.IO) {
            RemoteConfigFetcher.fetch()
        }
        // A non-numeric remote value becomes 0.
        val latestDataVersion = remoteDataVersion.toLongOrNull() ?: 0L
        // The cached lists are served unless refreshing or the remote data version is newer than the stored one
        if (!isRefresh) {
            // An empty remote version keeps the cache. A value that parses to 0, including a
            // non-numeric one, forces a refetch. Example: remote "42" against stored 40 refetches,
            // and remote "40" against stored 40 serves the cache.
            val isCacheValid = if (remoteDataVersion.isNotEmpty()) {
                val validityDate = SharedPreferencesUtils.getLong(
                    preferenceHelper.sharedPreferences,
                    "DISCOVERY_DATA_VERSION"
                )
                AppLogger.log("getDiscoveryData RemoteConfig: latestDataVersion: $latestDataVersion    dataVersion: $validityDate")
                ((latestDataVersion == 0L) || (latestDataVersion > validityDate)).not()
            } else {
                true
            }

            if (isCacheValid) {
                val cacheDiscoveries = preferenceHelper.getDiscoverySimplifiedList()
                val cacheFeaturedDiscoveries = preferenceHelper.getFeaturedDiscoveryList()
                val cacheDiscoveryCategories = preferenceHelper.getDiscoveryCategoryList()
                return DataResult.Companion.success(
                    Triple(
                        cacheFeaturedDiscoveries,
                        cacheDiscoveryCategories,
                        filterActiveDiscoveries(cacheDiscoveries)
                    )
                )
            }
        }

        return try {
            val apiResponse = discoveryApi.fetchAllDiscoveries(
                "JPN",
                getLanguageCode()
            )
            // This runs only after the fetch succeeded, so a failed request leaves the previously
            // stored lists in place.
            preferenceHelper.clear()
            saveDiscoveryData(apiResponse, latestDataVersion)

            val featured = apiResponse.featuredDiscoveries
            val categories = apiResponse.categories
            // The cached path applies the same filter, so both paths return only active
            // discoveries.
            val allDiscoveries = filterActiveDiscoveries(apiResponse.discoveries)
            DataResult.Companion.success(
                Triple(
                    featured,
                    categories,
                    allDiscoveries
                )
            )
        } catch (e: AuthorisationException) {
            DataResult.Companion.error(e)
        } catch (e: MyClientRequestException) {
            DataResult.Companion.error(e)
        } catch (e: Exception) {
            DataResult.Companion.error(e)
        }
    }

    suspend fun shouldShowReferralPrompt(): Boolean {
        val user = userProfile ?: return false
        // Premium users and users with ads turned off never see the prompt.
        if (user.isPremium || user.showAds.not()) return false
        val record = getInstallationRecord()
        val lastShownDate = SharedPreferencesUtils.getLong(
            preferenceHelper.sharedPreferences,
            "LAST_SHOWN_REFERRAL_PROMPT"
        )
        val systemTime = System.currentTimeMillis()
        // A missing installation record means no prompt, even when the other checks would pass.
        if (record == null) return false
        // Both gaps must exceed 10 days. Example: first open 12 days ago but last prompt 3 days
        // ago returns false.
        return systemTime - record.firstOpenDate > TimeUnit.DAYS.toMillis(10) &&
                systemTime - lastShownDate > TimeUnit.DAYS.toMillis(10)
    }

    override fun getLocalFlow(): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.getLocalFlow()
    }

    suspend fun getDiscovery(
        discoverySimplified: DiscoverySimplified,
        isRefresh: Boolean
    ): DataResult<Discovery> {
        var cache: Discovery? = null
        if (isRefresh) {
            cache = preferenceHelper.getDiscovery(discoverySimplified.id)
        }

        if (cache != null) {
            return DataResult.Companion.success(cache)
        }

        try {
            val response = discoveryApi.getDiscovery(
                discoverySimplified.id,
                getLanguageCode()
            )
            if (isRefresh) {
                preferenceHelper.storeDiscovery(response)
            }
            return DataResult.Companion.success(response)
        } catch (e: AuthorisationException) {
            return DataResult.Companion.error(e)
        } catch (e: MyClientRequestException) {
            return DataResult.Companion.error(e)
        } catch (e: Exception) {
            return DataResult.Companion.error(e)
        }
    }

    suspend fun storeAccountSettings(
        accountSettings: AccountSettings
    ) {
        val languageCode = getLanguageCode()
        // The settings are sent as a JSON string inside the request, together with the current
        // language code.
        val settings = json.encodeToString(AccountSettings.serializer(), accountSettings)
        val request = StoreAccountSettingsRequest(
            settings,
            languageCode
        )
        discoveryApi.storeSettings(request)
    }

    override fun getEventFlow(year: Int): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.getEventFlow(year)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeEvents(year: Int, month: Int): Flow<List<UserEvent>> {
        val monthDiscoveries = discoveryRepo.observeByYear(year).mapLatest { discoveries ->
            discoveries.filter { it.month == month }
        }
        // The region is read once, when the flow is built. A later region change does not affect
        // this flow until observeEvents is called again.
        val region: Region = RegionUtils.getCurrentRegion()

        // combine emits nothing until all four sources have emitted at least once. After that, any
        // change in any source recomputes the merge.
        return combine(
            monthDiscoveries,
            discoveryRepo.localSource.observeAll().mapLatest { entities ->
                entities.filter { it.region == region }
            },
            notesRepo.notesStore.getAllNotesFlow(),
            offlineRepo.observeAll()
        ) { discoveries, regionEntities, allNotes, offlineEvents ->
            mergeEvents(discoveries, regionEntities, allNotes, offlineEvents)
        }
    }

    fun setLocale(locale: Locale) {
        val config = appContext.resources.configuration
        config.setLocale(locale)
        val localizedContext = appContext.createConfigurationContext(config)
        // Only `context` is replaced and appContext is kept. Later string lookups and analytics
        // calls use this localized context.
        this.context = localizedContext
    }

    override suspend fun insertAll(insertObject: ArrayList<CalendarEntity>) {
        birthdaysRepo.insertAll(insertObject)
    }

    suspend fun getInstallationRecord(): InstallationRecord? =
        installationRepository.getInstallationRecord()

    fun setUnusedAppRestrictionEnabled(isUserEnabled: Boolean) {
        unusedAppRestrictionEnabledFlow.update { isUserEnabled }
    }

    override fun observeRange(
        startDate: Int,
        endDate: Int
    ): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.observeRange(startDate, endDate)
    }

    suspend fun getIapEntitlement(): Boolean? {
        val entitlement = iapRepository.getEntitlement()?.purchasedIdentifiers
        val premiumKey =
            context.getString(R.string.iap_key_beta_full)
        // Returns null when there is no entitlement or the key is absent from the purchased
        // identifiers.
        return entitlement?.get(premiumKey)
    }

    fun setUnusedAppRestrictionDisabled(isUserEnabled: Boolean) {
        // The new value replaces the old one without depending on it. The same value is also
        // recorded as a user property.
        disabledUnusedAppRestrictFlow.update { isUserEnabled }
        AnalyticsTracker.logUserProperty(
            context,
            "disabledUnusedAppRestric",
            isUserEnabled.toString()
        )
    }

    override fun observeByKey(
        key: String
    ): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.observeByKey(key)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeLanguage(): Flow<String?> {
        val data = calendarDataVersionRepo.languageStore.data
        return data
            .catch { emit(emptyPreferences()) }
            .mapLatest { preferences ->
                preferences[CalendarDataVersionRepo.LEGACY_LANGUAGE_CODE]
            }
    }
}
