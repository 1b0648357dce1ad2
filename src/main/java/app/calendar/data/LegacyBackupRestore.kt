package app.calendar.data

import android.net.Uri
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom

/** The "id,value" rows after the header line of a legacy CSV export. */
private fun readLegacyRows(repository: CalendarRepository, fileUri: Uri): List<Pair<String, String>> {
    val lines = repository.context.contentResolver.openInputStream(fileUri)!!.bufferedReader().use { it.readLines() }
    return lines.drop(1).filter { it.contains(",") }.map { line ->
        val comma = line.indexOf(',')
        line.substring(0, comma).trim() to line.substring(comma + 1).trim().removeSurrounding("\"")
    }
}

/** Restores a legacy notes export (header "id,notes"). */
suspend fun restoreLegacyNotes(repository: CalendarRepository, fileUri: Uri) {
    repository.saveLegacyNotes(readLegacyRows(repository, fileUri).map { (id, notes) ->
        CalendarNotesRoom().apply {
            this.id = id
            this.notes = notes
        }
    })
}

/** Restores a legacy birthdays export (header "id,content"). */
suspend fun restoreLegacyBirthdays(repository: CalendarRepository, fileUri: Uri) {
    repository.saveLegacyBirthdays(readLegacyRows(repository, fileUri).map { (id, content) -> Birthday(id, content) })
}
