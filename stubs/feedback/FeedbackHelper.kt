// Stands in for the maker's feedback library (a feedback dialog whose message is mailed through the
// SparkPost mail API): the message goes to the stand-in backend's /api/feedback endpoint
// (stubs/backend), which keeps it; the API key and addresses the app passes stay empty.
package feedback

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.velrobex.japancalendar.R
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

interface FeedbackListener {
    fun onFeedbackViaPhoneEmailClient()
    fun onFeedbackAnonymouslyError(e: Throwable)
    fun onFeedbackNonAnonymouslySuccess(email: String)
    fun onFeedbackAnonymouslySuccess()
    fun onError(e: Throwable)
}

object FeedbackHelper {
    /** Asks for a message and sends it; [listener] hears how it went. */
    @JvmStatic
    fun showFeedbackDialog(
        context: Context, apiKey: String, senderEmail: String, senderName: String, recipientEmail: String,
        text: String, titleRes: Int, listener: FeedbackListener, extra: Any?, nonAnonymous: Boolean,
    ) {
        val field = EditText(context).apply { setText(text); setHint(R.string.feedback_hint) }
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setView(field)
            .setPositiveButton(R.string.feedback_send) { _, _ -> send(context, "$senderName: ${field.text}", listener) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Sends the rating the user gave with a request for their feedback. */
    @JvmStatic
    fun sendRatingFeedback(
        context: Context, apiKey: String, senderEmail: String, senderName: String, recipientEmail: String,
        stars: Int, listener: FeedbackListener, extra: Any?,
    ) = showFeedbackDialog(context, apiKey, senderEmail, senderName, recipientEmail, "Rated $stars stars. ", R.string.feedback, listener, extra, false)

    private fun send(context: Context, message: String, listener: FeedbackListener) {
        val baseUrl = System.getProperty("api.base.url") ?: context.getString(R.string.api_base_url)
        val body = JsonObject().apply { addProperty("message", message) }.toString()
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val request = Request.Builder().url(baseUrl.trimEnd('/') + "/api/feedback")
                    .post(RequestBody.create(MediaType.parse("application/json"), body)).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    check(response.isSuccessful) { "Feedback not sent: HTTP ${response.code()}" }
                }
                main.post { listener.onFeedbackAnonymouslySuccess() }
            } catch (e: Exception) {
                main.post { listener.onFeedbackAnonymouslyError(e) }
            }
        }.start()
    }
}
