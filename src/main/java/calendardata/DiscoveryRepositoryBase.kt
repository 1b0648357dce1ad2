package calendardata

import storage.CalendarDatabase
import java.io.File

/**
 * The calendar data in use: after a download [reload] reads the new files; [clear] removes the
 * downloaded data, so the bundled data is used again.
 */
class DiscoveryRepositoryBase(private val calendarDatabase: CalendarDatabase) {

    /** Reads the calendar data again (after a download replaced it). */
    fun reload() = calendarDatabase.clearCalendarCells()

    suspend fun refresh() = reload()

    /** Removes the downloaded calendar data. */
    suspend fun clear() {
        deleteRecursively(calendarDatabase.dataDir)
        reload()
    }

    private fun deleteRecursively(file: File) {
        if (file.isDirectory) file.listFiles()?.forEach { deleteRecursively(it) }
        file.delete()
    }
}
