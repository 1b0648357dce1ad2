// Stands in for the file picker of the multipicker library (com.kbeanie:multipicker, served, but its
// FilePicker and PickerManager are built on the old support library, which is not on this class
// path, so they cannot load): picks one file through the system's chooser (ACTION_GET_CONTENT),
// copies it into the cache and hands it on as the library's ChosenFile. PickerUtils starts it.
package filepicker

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import java.io.File

class FilePicker(private val activity: Activity, val requestCode: Int) {
    /** Opens the chooser; what is picked comes back to the screen's onActivityResult. */
    inner class PickerManager {
        fun pick(requestCode: Int) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    val pickerManager = PickerManager()

    var mimeType: String = "*/*"

    /** Where the last picked file was copied to (kept across a restart of the screen). */
    var path: String? = null

    var callback: FilePickerCallback? = null

    /** Takes the picker's result (true) or leaves a result that is not the picker's (false). */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != this.requestCode) return false
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback?.onCancelled()
            return true
        }
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = File(activity.cacheDir, "picked_" + System.currentTimeMillis())
                activity.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                path = file.path
                val chosen = ChosenFile().apply {
                    originalPath = file.path
                    queryUri = uri.toString()
                    size = file.length()
                    this.requestId = requestCode
                    isSuccess = true
                }
                main.post { callback?.onFilesChosen(listOf(chosen)) }
            } catch (e: Exception) {
                main.post { callback?.onError(e.toString()) }
            }
        }.start()
        return true
    }

    interface FilePickerCallback {
        fun onFilesChosen(list: List<ChosenFile>)
        fun onCancelled()
        fun onError(message: String)
        fun onVideosChosen(list: List<ChosenVideo>)
        fun onAudiosChosen(list: List<ChosenAudio>)
        fun onImagesChosen(list: List<ChosenImage>)
    }
}
