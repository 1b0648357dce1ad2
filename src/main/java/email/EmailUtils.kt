/*
 * Builds a SENDTO intent on a bare mailto URI, with the recipient, subject and body as extras, and
 * starts it from the given context.
 */
package email

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailUtils {
    /** Opens the mail client on a message to [recipient]. */
    @JvmStatic
    fun sendEmail(context: Context, subject: String, body: String, recipient: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(intent)
    }
}
