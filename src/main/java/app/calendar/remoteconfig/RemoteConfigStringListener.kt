package app.calendar.remoteconfig

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import config.RemoteConfig

/** Hands the value of key to onResult when a Remote Config fetch ends (null when it failed). */
class RemoteConfigStringListener(
    private val onResult: (String?) -> Unit,
    private val remoteConfig: RemoteConfig,
    private val key: String,
) : OnSuccessListener<Boolean>, OnFailureListener {
    override fun onSuccess(activated: Boolean) {
        onResult(remoteConfig.getString(key))
    }

    override fun onFailure(e: Exception) {
        onResult(null)
    }
}
