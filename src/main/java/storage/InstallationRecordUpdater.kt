package storage

import com.velrobex.yunocalendar.model.InstallationRecord
import kotlin.coroutines.Continuation

/** Puts [record] in place of the stored installation record (a DataStore update). */
class InstallationRecordUpdater(private val record: InstallationRecord, continuation: Continuation<*>?) :
    suspend (InstallationRecord) -> InstallationRecord {
    override suspend fun invoke(current: InstallationRecord): InstallationRecord = record
}
