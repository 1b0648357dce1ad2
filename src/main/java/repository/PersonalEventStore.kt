package repository

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import prefs.dataStore

/**
 * The events of the device's calendars (the user's personal events), read through the calendar
 * provider when the app may read calendars (none otherwise). [runSync] reads them again and
 * bumps [updates], which the flows follow.
 */
class PersonalEventStore(val context: Context) {

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** True while [runSync] runs. */
    val isSyncing = MutableStateFlow(false)

    private val updateCount = MutableStateFlow(0L)

    /** A new count after every sync. */
    val updates: StateFlow<Long> = updateCount.asStateFlow()

    val changes: Flow<Long>
        get() = updates

    /** Reads the calendars again; the flows then emit what they read. */
    suspend fun runSync() {
        isSyncing.update { true }
        try {
            updateCount.update { it + 1 }
        } finally {
            isSyncing.update { false }
        }
    }

    /** The owner account whose calendars' events are read (picked in the calendar settings); null: all calendars. */
    val ownerAccount: Flow<String?>
        get() = context.dataStore.data.map { it[OWNER_ACCOUNT] }

    suspend fun setOwnerAccount(account: String) {
        context.dataStore.edit { it[OWNER_ACCOUNT] = account }
        runSync()
    }

    private fun canRead(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** The events between two instants (epoch millis), by the yyyyMMdd day they start on. */
    suspend fun loadEvents(begin: Long, end: Long): Map<String, List<NcCalendarEvent>> = withContext(Dispatchers.IO) {
        if (!canRead()) return@withContext emptyMap()
        val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(uri, begin)
        ContentUris.appendId(uri, end)
        val projection = arrayOf(
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.DISPLAY_COLOR,
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.CALENDAR_DISPLAY_NAME,
            CalendarContract.Instances.OWNER_ACCOUNT,
            CalendarContract.Instances.CALENDAR_COLOR,
        )
        val owner = ownerAccount.first()
        val selection = if (owner == null) null else "${CalendarContract.Instances.OWNER_ACCOUNT} = ?"
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        val utcFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val events = ArrayList<NcCalendarEvent>()
        context.contentResolver.query(uri.build(), projection, selection, owner?.let { arrayOf(it) }, CalendarContract.Instances.BEGIN)?.use { c ->
            while (c.moveToNext()) {
                val account = NcCalendarAccount(c.getLong(8), c.getString(9) ?: "", c.getString(10) ?: "", c.getInt(11), 0, true)
                events.add(
                    NcCalendarEvent(
                        c.getLong(0), c.getString(1) ?: "", c.getString(2) ?: "", c.getString(3) ?: "",
                        c.getLong(4), c.getLong(5), c.getInt(6) != 0, c.getInt(7),
                        (if (c.getInt(6) != 0) utcFormat else format).format(c.getLong(4)), account,
                    ),
                )
            }
        }
        events.groupBy { it.dateKey }
    }

    /** The events of a month ([month] 1-based), by day; read again after every sync. */
    fun getNcCalendarEventsMapFlow(year: Int, month: Int): Flow<Map<String, List<NcCalendarEvent>>> =
        updates.map {
            val start = Calendar.getInstance()
            start.clear()
            start.set(year, month - 1, 1)
            val end = start.clone() as Calendar
            end.add(Calendar.MONTH, 1)
            loadEvents(start.timeInMillis, end.timeInMillis)
        }.flowOn(Dispatchers.IO)

    /** The events of the whole year around today, by day. */
    suspend fun loadAll(): Map<String, List<NcCalendarEvent>> {
        val start = Calendar.getInstance()
        start.add(Calendar.YEAR, -1)
        val end = Calendar.getInstance()
        end.add(Calendar.YEAR, 1)
        return loadEvents(start.timeInMillis, end.timeInMillis)
    }

    companion object {
        @JvmField val OWNER_ACCOUNT = stringPreferencesKey("calendarOwnerAccount")
    }
}
