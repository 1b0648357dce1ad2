package repository

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.velrobex.yunocalendar.model.InstallationRecord
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * The installation record of the app on this device, in a DataStore of its own
 * (files/datastore/installation_record.json, the record as JSON). Until one is saved the store
 * holds an empty record, which [getInstallationRecord] reports as null.
 */
class ExhibitionStore(val context: Context) {

    val dataStore: DataStore<InstallationRecord> = storeFor(context)

    /** The record, or null when none was saved yet. */
    suspend fun getInstallationRecord(): InstallationRecord? =
        dataStore.data.first().takeIf { it.deviceId.isNotEmpty() }

    private object RecordSerializer : Serializer<InstallationRecord> {
        override val defaultValue: InstallationRecord = InstallationRecord()

        override suspend fun readFrom(input: InputStream): InstallationRecord =
            try {
                Json.decodeFromString(InstallationRecord.serializer(), input.readBytes().decodeToString())
            } catch (e: SerializationException) {
                throw CorruptionException("Unreadable installation record", e)
            }

        override suspend fun writeTo(t: InstallationRecord, output: OutputStream) {
            output.write(Json.encodeToString(InstallationRecord.serializer(), t).encodeToByteArray())
        }
    }

    companion object {
        private val stores = ConcurrentHashMap<String, DataStore<InstallationRecord>>()

        private fun storeFor(context: Context): DataStore<InstallationRecord> {
            val file = File(context.applicationContext.filesDir, "datastore/installation_record.json")
            return stores.getOrPut(file.absolutePath) {
                DataStoreFactory.create(serializer = RecordSerializer, produceFile = { file })
            }
        }
    }
}
