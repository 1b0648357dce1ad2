package repository

import android.content.Context
import android.content.SharedPreferences
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import db.LocalCalendarStore
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import prefs.PreferenceUtils
import region.RegionUtils
import storage.CalendarDatabase

/**
 * The regions of the calendar data: the region shown ("SELECTED_REGION") and the regions the
 * user keeps ("SAVED_REGIONS", region keys joined with ","), in the app's one SharedPreferences
 * file. Also the notes of every day, for the screens that list them all.
 */
class NotesStore(
    val context: Context,
    private val calendarDatabase: CalendarDatabase,
    private val localStore: LocalCalendarStore,
) {
    private val preferences: SharedPreferences = PreferenceUtils.getSharedPreferences(context)

    private val selected = MutableStateFlow(readSelected())
    private val saved = MutableStateFlow(readSaved())

    init {
        RegionUtils.store = this
    }

    /** Every region the calendar data has, named in [languageCode]. */
    fun getRegions(languageCode: String): List<Region> =
        calendarDatabase.getRegions().map { region ->
            val name = region.names.firstOrNull { it.lang.equals(languageCode.substringBefore('-'), ignoreCase = true) }
                ?: region.names.firstOrNull { it.lang == "en" } ?: region.names.firstOrNull()
            Region(region.id, region.id, name?.title ?: region.id)
        }

    private fun regionOf(key: String): Region =
        getRegions(Locale.getDefault().language).firstOrNull { it.regionKey.equals(key, ignoreCase = true) } ?: Region(key, key, key)

    private fun readSelected(): Region =
        regionOf(preferences.getString(KEY_SELECTED_REGION, null) ?: CalendarDatabase.DEFAULT_REGION)

    private fun readSaved(): List<Region> {
        val keys = preferences.getString(KEY_SAVED_REGIONS, null)
        return if (keys.isNullOrBlank()) listOf(readSelected()) else keys.split(",").filter { it.isNotBlank() }.map { regionOf(it) }
    }

    /** The region shown, again after every change. */
    fun regionFlow(): StateFlow<Region> = selected.asStateFlow()

    fun currentRegion(): Region = selected.value

    fun getRegionId(): String = selected.value.regionKey

    /** Shows another region (its calendar data is read from then on). */
    fun setRegion(region: Region) {
        preferences.edit().putString(KEY_SELECTED_REGION, region.regionKey).apply()
        calendarDatabase.region = region.regionKey
        selected.value = region
    }

    /** The regions the user keeps, again after every change. */
    fun savedRegions(): Flow<List<Region>> = saved.asStateFlow()

    fun saveRegions(regions: List<Region>) {
        preferences.edit().putString(KEY_SAVED_REGIONS, regions.joinToString(",") { it.regionKey }).apply()
        saved.value = regions
    }

    /** The notes of every day, in date order. */
    fun getAllNotesFlow(): Flow<List<CalendarNotes2>> = localStore.observeCalendarNotes().map { it.values.toList() }

    companion object {
        const val KEY_SELECTED_REGION = "SELECTED_REGION"
        const val KEY_SAVED_REGIONS = "SAVED_REGIONS"
    }
}
