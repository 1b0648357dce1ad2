package db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.calendar.data.CalendarCell
import app.calendar.data.CalendarDataHeader
import app.calendar.data.CalendarEntity
import app.calendar.data.CalendarMetaData
import app.calendar.data.CalendarNoteCacheRoom
import com.google.gson.Gson
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.calendardatamodel.model.FestYear
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import repository.PreferencesRepository
import storage.CalendarDatabase

/**
 * The app's local database on Android's SQLite: the notes of each day and their upload cache,
 * the birthdays (entries of a date key joined with "§") and their upload cache, and the calendar
 * data the app keeps (month cells, holidays, events, long weekends, festival and calendar years,
 * airports found). Every write bumps [changes], so the flows re-read after it.
 *
 * Notes are keyed by date (yyyyMMdd); birthdays by the date key the caller gives (month and day,
 * "MMdd", for yearly birthdays). All SQL takes its values as parameters.
 */
class LocalCalendarStore(
    val context: Context,
    private val calendarDatabase: CalendarDatabase,
    private val reminderSettings: PreferencesRepository,
) {
    private val gson = Gson()
    private val helper = OpenHelper(context.applicationContext)
    private val changeCount = MutableStateFlow(0L)

    private val db: SQLiteDatabase
        get() = helper.writableDatabase

    private class OpenHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE notes (id TEXT PRIMARY KEY, notes TEXT NOT NULL, reminder_enabled INTEGER NOT NULL DEFAULT 0)")
            db.execSQL("CREATE TABLE notes_upload_cache (id TEXT PRIMARY KEY, notes TEXT NOT NULL)")
            db.execSQL("CREATE TABLE birthdays (date_key TEXT PRIMARY KEY, content TEXT NOT NULL)")
            db.execSQL("CREATE TABLE birthday_upload_cache (date_key TEXT PRIMARY KEY, content TEXT NOT NULL)")
            db.execSQL("CREATE TABLE sync_items (id INTEGER PRIMARY KEY AUTOINCREMENT, sync_type INTEGER NOT NULL, source TEXT NOT NULL)")
            db.execSQL("CREATE TABLE calendar_cells (year_month TEXT NOT NULL, day INTEGER NOT NULL, label TEXT NOT NULL, PRIMARY KEY (year_month, day))")
            db.execSQL("CREATE TABLE holidays (date INTEGER NOT NULL, region TEXT NOT NULL, json TEXT NOT NULL)")
            db.execSQL("CREATE TABLE events (event_key TEXT PRIMARY KEY, date INTEGER NOT NULL, year INTEGER NOT NULL, title TEXT NOT NULL, region TEXT NOT NULL)")
            db.execSQL("CREATE TABLE long_weekends (region TEXT NOT NULL, year INTEGER NOT NULL, yearly INTEGER NOT NULL, json TEXT NOT NULL, PRIMARY KEY (region, year))")
            db.execSQL("CREATE TABLE fest_years (data_key TEXT PRIMARY KEY, json TEXT NOT NULL)")
            db.execSQL("CREATE TABLE cal_years (data_key TEXT PRIMARY KEY, json TEXT NOT NULL)")
            db.execSQL("CREATE TABLE settings (name TEXT PRIMARY KEY, value TEXT NOT NULL)")
            db.execSQL("CREATE TABLE airports (code TEXT PRIMARY KEY, iata TEXT, name TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    /** Emits a new count after every write (the first value at once). */
    fun changes(): Flow<Long> = changeCount.asStateFlow()

    fun changesFlow(): Flow<Long> = changes()

    private fun changed() = changeCount.update { it + 1 }

    private suspend fun <T> io(block: SQLiteDatabase.() -> T): T = withContext(Dispatchers.IO) { db.block() }

    private fun <T> watch(query: SQLiteDatabase.() -> T): Flow<T> = changeCount.map { db.query() }.flowOn(Dispatchers.IO)

    private fun <T> SQLiteDatabase.rows(sql: String, args: Array<String>, row: (Cursor) -> T): List<T> =
        rawQuery(sql, args).use { c -> buildList { while (c.moveToNext()) add(row(c)) } }

    // ---------------------------------------------------------------- notes

    private fun noteRow(c: Cursor) = CalendarNotesRoom(c.getString(0), c.getString(1), c.getInt(2) != 0)

    private fun SQLiteDatabase.note(dateKey: String): CalendarNotesRoom? =
        rows("SELECT id, notes, reminder_enabled FROM notes WHERE id = ?", arrayOf(dateKey), ::noteRow).firstOrNull()

    private fun SQLiteDatabase.putNote(dateKey: String, notes: String, reminderEnabled: Boolean) {
        if (notes.isBlank()) {
            delete("notes", "id = ?", arrayOf(dateKey))
        } else {
            val values = ContentValues()
            values.put("id", dateKey)
            values.put("notes", notes)
            values.put("reminder_enabled", if (reminderEnabled) 1 else 0)
            insertWithOnConflict("notes", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /** The notes of the day, or an empty record keyed by the day. */
    suspend fun getCalendarNotes(calendar: Calendar): CalendarNotesRoom {
        val dateKey = dateKey(calendar)
        return io { note(dateKey) } ?: CalendarNotesRoom(dateKey, "", false)
    }

    /** Every day that has notes. */
    suspend fun getCalendarNotes(): List<CalendarNotesRoom> =
        io { rows("SELECT id, notes, reminder_enabled FROM notes ORDER BY id", emptyArray(), ::noteRow) }

    suspend fun getNotesRooms(): List<CalendarNotesRoom> = getCalendarNotes()

    /** Sets the notes of a day (yyyyMMdd); empty notes remove the day. */
    suspend fun saveNote(dateKey: String, notes: String, reminderEnabled: Boolean) {
        io { putNote(dateKey, notes, reminderEnabled) }
        changed()
    }

    suspend fun saveCalendarNotes(calendar: Calendar, notes: String, reminderEnabled: Boolean) =
        saveNote(dateKey(calendar), notes, reminderEnabled)

    suspend fun updateDayNotes(calendar: Calendar, notes: String, reminderEnabled: Boolean) =
        saveNote(dateKey(calendar), notes, reminderEnabled)

    /** Sets the text of a day's notes ([dateKey] as the number yyyyMMdd), keeping its reminder. */
    suspend fun updateNote(dateKey: Int, notes: String) {
        val key = dateKey.toString()
        io { putNote(key, notes, note(key)?.reminderEnabled ?: false) }
        changed()
    }

    /** Stores notes read from a backup or the account (replacing the day's notes). */
    suspend fun importNotes(dateKey: String, notes: String, reminderEnabled: Boolean) =
        saveNote(dateKey, notes, reminderEnabled)

    /** Stores a list of notes records (a restore or a migration). */
    suspend fun insertCalendarNotes(list: List<CalendarNotesRoom>) {
        io {
            beginTransaction()
            try {
                for (room in list) putNote(room.id, room.notes, room.reminderEnabled)
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
        changed()
    }

    /** Removes the notes of the day. */
    suspend fun loadDay(calendar: Calendar) {
        val key = dateKey(calendar)
        io { delete("notes", "id = ?", arrayOf(key)) }
        changed()
    }

    /** The notes of one day (absent: null). */
    fun observeCalendarNotes(key: String): Flow<CalendarNoteCacheRoom?> =
        watch { note(key)?.let { CalendarNoteCacheRoom(it.id, it.notes) } }

    /** Every day's notes by date key, in date order. */
    fun observeCalendarNotes(): Flow<Map<String, CalendarNotes2>> =
        watch {
            rows("SELECT id, notes, reminder_enabled FROM notes ORDER BY id", emptyArray(), ::noteRow)
                .associate { it.id to CalendarNotes2(it.id, it.notes, it.reminderEnabled, null, false) }
        }

    /** The days of a month ([month] 1-based) that have notes. */
    fun observeNotes(month: Int, year: String, isTimezoneAvailable: Boolean): Flow<List<CalendarDataHeader>?> {
        val prefix = year + String.format(Locale.US, "%02d", month)
        return watch {
            rows("SELECT id, notes FROM notes WHERE substr(id, 1, 6) = ? ORDER BY id", arrayOf(prefix)) {
                CalendarDataHeader(it.getString(0), it.getString(1))
            }
        }
    }

    /** The notes of the day (an empty record when it has none). */
    fun getCalendarDayData(calendar: Calendar): Flow<CalendarNotesRoom> {
        val key = dateKey(calendar)
        return watch { note(key) ?: CalendarNotesRoom(key, "", false) }
    }

    /** The notes of a month ([month] 1-based) of any year. */
    fun observeMonthState(month: Int): Flow<List<CalendarNotesRoom>> {
        val mm = String.format(Locale.US, "%02d", month)
        return watch {
            rows("SELECT id, notes, reminder_enabled FROM notes WHERE substr(id, 5, 2) = ? ORDER BY id", arrayOf(mm), ::noteRow)
        }
    }

    // ---------------------------------------------------------------- upload caches

    /** The note changes not uploaded yet. */
    suspend fun getNotesUploadCache(): List<CalendarNotesUploadCacheRoom> =
        io { rows("SELECT id, notes FROM notes_upload_cache ORDER BY id", emptyArray()) { CalendarNotesUploadCacheRoom(it.getString(0), it.getString(1)) } }

    /** Records a note change for the next upload (the latest change of a day wins). */
    suspend fun uploadNote(entry: CalendarNotesUploadCacheRoom) {
        io { putUploadNote(entry) }
        changed()
    }

    private fun SQLiteDatabase.putUploadNote(entry: CalendarNotesUploadCacheRoom) {
        val values = ContentValues()
        values.put("id", entry.id)
        values.put("notes", entry.notes)
        insertWithOnConflict("notes_upload_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    suspend fun saveNotes(entries: List<CalendarNotesUploadCacheRoom>) {
        io { for (entry in entries) putUploadNote(entry) }
        changed()
    }

    /** The birthday changes not uploaded yet. */
    suspend fun getBirthdayCache(): List<BirthdayCache> =
        io { rows("SELECT date_key, content FROM birthday_upload_cache ORDER BY date_key", emptyArray()) { BirthdayCache(it.getString(0), it.getString(1)) } }

    /** Records a birthday change for the next upload. */
    suspend fun saveBirthdays(cache: BirthdayCache) {
        io {
            val values = ContentValues()
            values.put("date_key", cache.dateKey)
            values.put("content", cache.content)
            insertWithOnConflict("birthday_upload_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
        changed()
    }

    /** Empties both upload caches (after a successful upload). */
    suspend fun deleteUploadCache() {
        io {
            delete("notes_upload_cache", null, null)
            delete("birthday_upload_cache", null, null)
        }
        changed()
    }

    /** Queues a sync request of [syncType] from [source]. */
    suspend fun saveSyncItem(syncType: Int, source: String) {
        io {
            val values = ContentValues()
            values.put("sync_type", syncType)
            values.put("source", source)
            insert("sync_items", null, values)
        }
    }

    /** Takes the queued sync requests off the queue and returns how many there were. */
    suspend fun runSync(): Int = io {
        beginTransaction()
        try {
            val count = rows("SELECT COUNT(*) FROM sync_items", emptyArray()) { it.getInt(0) }.first()
            delete("sync_items", null, null)
            setTransactionSuccessful()
            count
        } finally {
            endTransaction()
        }
    }

    suspend fun syncUserData(): Int = runSync()

    /** Drops the upload caches and the sync queue (the data of a finished sync or a signed-out account). */
    suspend fun clearAllData() {
        io {
            delete("notes_upload_cache", null, null)
            delete("birthday_upload_cache", null, null)
            delete("sync_items", null, null)
        }
        changed()
    }

    /** Makes every flow read the database again. */
    suspend fun refreshSettings() = changed()

    // ---------------------------------------------------------------- birthdays

    private fun SQLiteDatabase.birthday(dateKey: String): Birthday? =
        rows("SELECT date_key, content FROM birthdays WHERE date_key = ?", arrayOf(dateKey)) { Birthday(it.getString(0), it.getString(1)) }.firstOrNull()

    private fun SQLiteDatabase.allBirthdays(): List<Birthday> =
        rows("SELECT date_key, content FROM birthdays ORDER BY date_key", emptyArray()) { Birthday(it.getString(0), it.getString(1)) }

    /** The entries stored under the date key (empty content when there are none). */
    suspend fun getBirthday(dateKey: String): Birthday = io { birthday(dateKey) } ?: Birthday(dateKey, "")

    suspend fun findBirthday(dateKey: String): Birthday? = io { birthday(dateKey) }

    /**
     * The birthdays stored under the date key; a month-and-day key ("MMdd") also finds those
     * stored under a full date (yyyyMMdd) of that day.
     */
    suspend fun getBirthdaysByDateKey(dateKey: String): List<Birthday> = io {
        rows(
            "SELECT date_key, content FROM birthdays WHERE date_key = ? OR (length(?) = 4 AND substr(date_key, -4) = ?) ORDER BY date_key",
            arrayOf(dateKey, dateKey, dateKey),
        ) { Birthday(it.getString(0), it.getString(1)) }
    }

    suspend fun getAllBirthdays(): List<Birthday> = io { allBirthdays() }

    suspend fun getBirthdays(): List<Birthday> = getAllBirthdays()

    /** Sets the entries of a date key; no entries remove the key. */
    suspend fun saveBirthday(dateKey: String, entries: List<String>) {
        val content = entries.filter { it.isNotBlank() }.joinToString("§")
        io {
            if (content.isEmpty()) {
                delete("birthdays", "date_key = ?", arrayOf(dateKey))
            } else {
                val values = ContentValues()
                values.put("date_key", dateKey)
                values.put("content", content)
                insertWithOnConflict("birthdays", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
        changed()
    }

    suspend fun updateBirthday(dateKey: String, entries: List<String>) = saveBirthday(dateKey, entries)

    suspend fun replaceCells(dateKey: String, entries: List<String>) = saveBirthday(dateKey, entries)

    /** Removes the date key's birthdays locally; their removal is then due for upload. */
    suspend fun markPending(dateKey: String) = saveBirthday(dateKey, emptyList())

    /** Every birthday (they recur each year). */
    fun observeBirthdaysForYear(year: Int): Flow<List<Birthday>> = watch { allBirthdays() }

    /** The birthdays of a month ([month] 1-based), of one day of it when [day] > 0. */
    fun getMonthBirthdays(day: Int, month: Int): Flow<List<Birthday>> =
        watch {
            allBirthdays().filter {
                val mmdd = it.dateKey.takeLast(4)
                mmdd.length == 4 && mmdd.substring(0, 2).toIntOrNull() == month &&
                    (day <= 0 || mmdd.substring(2).toIntOrNull() == day)
            }
        }

    /** Every date key with its birthday entries. */
    fun birthdaysMapFlow(): Flow<Map<String, Set<String>>> =
        watch { allBirthdays().associate { it.dateKey to it.content.split("§").filter { s -> s.isNotBlank() }.toSet() } }

    // ---------------------------------------------------------------- calendar cells

    private fun cellRow(c: Cursor) = CalendarCell(c.getString(0), c.getInt(1), c.getString(2))

    private fun SQLiteDatabase.putCells(cells: List<CalendarCell>) {
        for (cell in cells) {
            val values = ContentValues()
            values.put("year_month", cell.yearMonth)
            values.put("day", cell.day)
            values.put("label", cell.label)
            insertWithOnConflict("calendar_cells", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    /** Replaces the cells kept for a month ("yyyyMM"). */
    suspend fun saveCalendarCells(yearMonth: String, cells: List<CalendarCell>) {
        io {
            delete("calendar_cells", "year_month = ?", arrayOf(yearMonth))
            putCells(cells)
        }
        changed()
    }

    suspend fun cacheCalendarCells(cells: List<CalendarCell>) {
        io { putCells(cells) }
        changed()
    }

    /** The cells kept for the calendar's month. */
    fun observeCalendar(calendar: Calendar): Flow<List<CalendarCell>> {
        val yearMonth = SimpleDateFormat("yyyyMM", Locale.US).format(calendar.time)
        return watch { rows("SELECT year_month, day, label FROM calendar_cells WHERE year_month = ? ORDER BY day", arrayOf(yearMonth), ::cellRow) }
    }

    /** Removes the cells of the given months ("yyyyMM"). */
    suspend fun removeCells(yearMonths: List<String>) {
        io { for (key in yearMonths) delete("calendar_cells", "year_month = ?", arrayOf(key)) }
        changed()
    }

    /** The months ("yyyyMM") that have cells kept. */
    fun observeCells(): Flow<List<String>> =
        watch { rows("SELECT DISTINCT year_month FROM calendar_cells ORDER BY year_month", emptyArray()) { it.getString(0) } }

    /** Those of the given months that have cells kept. */
    fun observeCellKeys(yearMonths: List<String>): Flow<List<String>?> =
        observeCells().map { kept -> yearMonths.filter { it in kept } }

    // ---------------------------------------------------------------- holidays, events, long weekends, years

    /** Keeps holidays (FestDay or any other dated item) for the calendar data. */
    suspend fun saveHolidays(holidays: List<*>) {
        io {
            for (item in holidays) {
                val values = ContentValues()
                val festDay = item as? FestDay
                values.put("date", if (festDay != null) festDay.year * 10000 + festDay.month * 100 + festDay.day else 0)
                values.put("region", festDay?.region ?: "")
                values.put("json", gson.toJson(item))
                delete(
                    "holidays",
                    "date = ? AND region = ? AND json = ?",
                    arrayOf(values.getAsInteger("date").toString(), values.getAsString("region"), values.getAsString("json")),
                )
                insert("holidays", null, values)
            }
        }
        changed()
    }

    /** The holidays kept for a year. */
    suspend fun getHolidays(year: Int): List<FestDay> = io {
        rows("SELECT json FROM holidays WHERE date / 10000 = CAST(? AS INTEGER) ORDER BY date", arrayOf(year.toString())) {
            gson.fromJson(it.getString(0), FestDay::class.java)
        }
    }

    private fun toEntity(item: Any?, countryCode: String): CalendarEntity? = when (item) {
        is CalendarEntity -> item
        is FestDay -> {
            val date = item.year * 10000 + item.month * 100 + item.day
            val title = item.festLabels?.firstOrNull { it.lang == "en" }?.title ?: item.festLabels?.firstOrNull()?.title ?: ""
            CalendarEntity(countryCode + "_" + date + "_" + (item.key ?: title), date, item.year, title)
        }
        else -> null
    }

    private fun SQLiteDatabase.putEntity(entity: CalendarEntity, region: String) {
        val values = ContentValues()
        values.put("event_key", entity.key)
        values.put("date", entity.date)
        values.put("year", entity.year)
        values.put("title", entity.title)
        values.put("region", region)
        insertWithOnConflict("events", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Keeps the events of a region (CalendarEntity or FestDay items). */
    suspend fun saveEvents(events: List<*>, countryCode: String) {
        io { for (item in events) toEntity(item, countryCode)?.let { putEntity(it, countryCode) } }
        changed()
    }

    suspend fun insertAll(entities: List<CalendarEntity>) {
        io { for (entity in entities) putEntity(entity, "") }
        changed()
    }

    /** Keeps the year's festivals and holidays of the saved region (from the calendar data) as events. */
    suspend fun syncEventsForYear(year: Int) {
        val region = io { setting("region") } ?: CalendarDatabase.DEFAULT_REGION
        saveEvents(calendarDatabase.getFestDays(region, year), region)
    }

    private fun entityRow(c: Cursor) = CalendarEntity(c.getString(0), c.getInt(1), c.getInt(2), c.getString(3))

    private fun entities(where: String, args: Array<String>): Flow<List<CalendarEntity>?> =
        watch { rows("SELECT event_key, date, year, title FROM events $where ORDER BY date", args, ::entityRow) }

    fun getLocalFlow(): Flow<List<CalendarEntity>?> = entities("", emptyArray())

    fun observeCalendarItems(): Flow<List<CalendarEntity>?> = getLocalFlow()

    fun getEventFlow(year: Int): Flow<List<CalendarEntity>?> = entities("WHERE year = ?", arrayOf(year.toString()))

    /** The events between two days (yyyyMMdd numbers, both included). */
    fun observeRange(startDate: Int, endDate: Int): Flow<List<CalendarEntity>?> =
        entities("WHERE date >= ? AND date <= ?", arrayOf(startDate.toString(), endDate.toString()))

    fun observeByKey(key: String): Flow<List<CalendarEntity>?> = entities("WHERE event_key = ?", arrayOf(key))

    fun observeEvents(year: Int): Flow<List<CalendarMetaData>?> =
        getEventFlow(year).map { list -> list?.map { CalendarMetaData(it.date.toString(), it.title) } }

    /** The first event kept for the day (null when none). */
    suspend fun getCalendarData(calendar: Calendar): Any {
        val date = dateKey(calendar).toInt()
        return io { rows("SELECT event_key, date, year, title FROM events WHERE date = ?", arrayOf(date.toString()), ::entityRow) }
    }

    /** Every event kept. */
    suspend fun getCalendarData(): Any = getLocalFlow().first() ?: emptyList<CalendarEntity>()

    /** Reads the kept events of a day again from the calendar data of the region ([label]). */
    suspend fun loadEvents(calendar: Calendar, label: String, forceRefresh: Boolean) {
        val year = calendar.get(Calendar.YEAR)
        val region = label.ifEmpty { io { setting("region") } ?: CalendarDatabase.DEFAULT_REGION }
        if (forceRefresh) io { delete("events", "year = ? AND region = ?", arrayOf(year.toString(), region)) }
        saveEvents(calendarDatabase.getFestDays(region, year), region)
    }

    /** Keeps the long weekends of a region's year. */
    suspend fun saveLongWeekends(longWeekends: LongWeekendLocalisedData, countryCode: String, yearly: Boolean) {
        io {
            val values = ContentValues()
            values.put("region", countryCode)
            values.put("year", longWeekends.year)
            values.put("yearly", if (yearly) 1 else 0)
            values.put("json", gson.toJson(longWeekends))
            insertWithOnConflict("long_weekends", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
        changed()
    }

    suspend fun getLongWeekends(countryCode: String, year: Int): LongWeekendLocalisedData? = io {
        rows("SELECT json FROM long_weekends WHERE region = ? AND year = ?", arrayOf(countryCode, year.toString())) {
            gson.fromJson(it.getString(0), LongWeekendLocalisedData::class.java)
        }.firstOrNull()
    }

    suspend fun saveFestYear(festYear: FestYear, key: String) {
        io { putJson("fest_years", key, gson.toJson(festYear)) }
        changed()
    }

    suspend fun getFestYear(key: String): FestYear? =
        io { json("fest_years", key) }?.let { gson.fromJson(it, FestYear::class.java) }

    suspend fun saveYearData(year: CalYear, key: String) {
        io { putJson("cal_years", key, gson.toJson(year)) }
        changed()
    }

    suspend fun getYearData(key: String): CalYear? =
        io { json("cal_years", key) }?.let { gson.fromJson(it, CalYear::class.java) }

    private fun SQLiteDatabase.putJson(table: String, key: String, json: String) {
        val values = ContentValues()
        values.put("data_key", key)
        values.put("json", json)
        insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun SQLiteDatabase.json(table: String, key: String): String? =
        rows("SELECT json FROM $table WHERE data_key = ?", arrayOf(key)) { it.getString(0) }.firstOrNull()

    // ---------------------------------------------------------------- settings and airports

    private fun SQLiteDatabase.setting(name: String): String? =
        rows("SELECT value FROM settings WHERE name = ?", arrayOf(name)) { it.getString(0) }.firstOrNull()

    private fun SQLiteDatabase.putSetting(name: String, value: String) {
        val values = ContentValues()
        values.put("name", name)
        values.put("value", value)
        insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The region (calendar data key such as "JP") the kept calendar data belongs to. */
    suspend fun setCalendarSetting(region: String) {
        io { putSetting("region", region) }
        changed()
    }

    suspend fun getCalendarSetting(): String = io { setting("region") } ?: CalendarDatabase.DEFAULT_REGION

    /** The reminder settings (kept in the settings DataStore). */
    suspend fun fetchCalendarDataVersion(): ReminderSettingsPreferences = reminderSettings.getReminderSettings()

    suspend fun cacheAirports(airports: List<Airport>) {
        io {
            for (airport in airports) {
                val values = ContentValues()
                values.put("code", airport.code ?: airport.iata ?: airport.name ?: "")
                values.put("iata", airport.iata)
                values.put("name", airport.name)
                insertWithOnConflict("airports", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
        changed()
    }

    /** The airports found before whose name, code or IATA code contains the text. */
    fun observeAirportSearch(searchText: String): Flow<List<Airport>> {
        val like = "%" + searchText.trim() + "%"
        return watch {
            rows("SELECT code, iata, name FROM airports WHERE name LIKE ? OR code LIKE ? OR iata LIKE ? ORDER BY name", arrayOf(like, like, like)) {
                Airport(it.getString(0), it.getString(1), it.getString(2))
            }
        }
    }

    /** Empties the calendar data kept (cells, holidays, events, long weekends, years, airports). */
    suspend fun clearAll() {
        io {
            for (table in listOf("calendar_cells", "holidays", "events", "long_weekends", "fest_years", "cal_years", "airports")) {
                delete(table, null, null)
            }
        }
        changed()
    }

    /** Removes everything the user kept on this device: notes, birthdays and their upload caches. */
    suspend fun clearLocalData() {
        io {
            for (table in listOf("notes", "notes_upload_cache", "birthdays", "birthday_upload_cache", "sync_items")) {
                delete(table, null, null)
            }
        }
        changed()
    }

    companion object {
        const val DATABASE_NAME = "calendar.db"

        /** The day as yyyyMMdd. */
        @JvmStatic
        fun dateKey(calendar: Calendar): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time)
    }
}
