package com.velrobex.yunocalendar.data.calendarnotes

import android.content.Context
import android.net.Uri
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** Reading and writing of backup files. */
object CalendarNotesStore {

    /** The JSON format of backup files (unknown keys are skipped when reading). */
    @JvmField
    val json = BackupJson()

    /** The whole content of the file at [uri]. */
    @JvmStatic
    fun readBytes(context: Context, uri: Uri): ByteArray =
        context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    /** The JSON format, made when first used; readable as a Lazy too. */
    class BackupJson : Lazy<Json> {
        private val format = lazy { Json { ignoreUnknownKeys = true } }

        override val value: Json
            get() = format.value

        override fun isInitialized(): Boolean = format.isInitialized()

        fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String =
            this.value.encodeToString(serializer, value)
    }
}
