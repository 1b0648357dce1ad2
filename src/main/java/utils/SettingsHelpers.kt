/*
 * Holds three helpers for the settings screen. One opens URLs taken from string resources. One
 * runs an account deletion request on the caller's lifecycle scope and sends the outcome to a
 * callback. One turns a version text into one of three listener outcomes.
 */
package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.settings.DeleteAccountRequestCallback
import kotlinx.coroutines.launch
import settings.AppVersionCheckListener

/** Opens the app's web pages in the browser. */
object UrlHelper {
    @JvmStatic
    fun openPrivacyPolicy(context: Context) = open(context, R.string.privacy_policy_url)

    @JvmStatic
    fun openTermsOfUse(context: Context) = open(context, R.string.terms_of_use_url)

    @JvmStatic
    fun openFaq(context: Context) = open(context, R.string.faq_url)

    private fun open(context: Context, url: Int) {
        // FLAG_ACTIVITY_NEW_TASK lets this start the viewer even when the context is not an
        // activity, such as the application context.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Sends the signed-in user's request to delete the account (the data manager's requestAccountDeletion). */
object AccountDeletionHelper {
    @JvmStatic
    fun requestDeletion(context: Context, callback: DeleteAccountRequestCallback) {
        val repository = (context.applicationContext as App).graph.dataManagerProvider.get()
        (context as LifecycleOwner).lifecycleScope.launch {
            try {
                repository.requestAccountDeletion()
                callback.onSuccess()
            } catch (e: Exception) {
                // Any exception raised in the try block goes to onError, including one thrown by
                // onSuccess.
                callback.onError(e)
            }
        }
    }
}

/** Compares the latest version number that Remote Config holds with the installed [versionCode]. */
class LatestVersionConfigCallback(private val listener: AppVersionCheckListener, private val versionCode: Int) : (String?) -> Unit {
    override fun invoke(value: String?) {
        // Surrounding spaces are ignored, so " 57 " gives 57; null or text that is not a number,
        // such as "v57", reaches onCheckFailed.
        val latest = value?.trim()?.toIntOrNull()
        when {
            latest == null -> listener.onCheckFailed()
            // An equal version falls through to onLatestVersion; with versionCode 56, the text
            // "57" reports a new version.
            latest > versionCode -> listener.onNewVersionAvailable()
            else -> listener.onLatestVersion()
        }
    }
}
