// Stands in for Firebase Sessions' internal session record and its DataStore keys (firebase-sessions,
// not served), under the names the R8-merged collector in app/calendar/flows calls: SessionData(sessionId)
// and SessionDataKeys.SESSION_ID; and its session event, which ListenerAdapter's logger sends.
package sessions

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

data class SessionData(val sessionId: String?)

object SessionDataKeys {
    @JvmField
    val SESSION_ID: Preferences.Key<String> = stringPreferencesKey("session_id")
}

/** A session event as it is sent to the transport. */
data class SessionEvent(val sessionData: SessionData)
