package prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.concurrent.ConcurrentHashMap

private val stores = ConcurrentHashMap<String, DataStore<Preferences>>()

/**
 * A preferences DataStore of the app by file name; one instance per file, as DataStore needs.
 */
fun preferencesDataStore(context: Context, name: String): DataStore<Preferences> {
    val file = context.applicationContext.preferencesDataStoreFile(name)
    return stores.getOrPut(file.absolutePath) { PreferenceDataStoreFactory.create(produceFile = { file }) }
}

/** The app's settings DataStore (account settings, reminder settings, home and calendar options). */
val Context.dataStore: DataStore<Preferences>
    get() = preferencesDataStore(this, "settings")
