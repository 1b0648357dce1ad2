// Stands in for Firebase Sessions' event encoder (firebase-sessions, not served): the session event as
// JSON bytes, the form ListenerAdapter's logger hands to the transport.
package transform

import com.google.android.datatransport.Transformer
import com.google.gson.Gson
import sessions.SessionEvent

class PayloadTransformer(private val owner: Any, private val kind: Int) : Transformer<SessionEvent, ByteArray> {
    override fun apply(event: SessionEvent): ByteArray = Gson().toJson(event).toByteArray()
}
