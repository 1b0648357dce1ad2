package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.velrobex.japancalendar.R

object BackupDialogUtils {
    /** A list of [destinations] under [title]; [listener] gets the index picked. */
    @JvmStatic
    fun showBackupDestinationDialog(activity: Activity, title: String, destinations: List<String>, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity).setTitle(title).setItems(destinations.toTypedArray(), listener).show()
    }
}

/** Hands the text of the input dialog's field to [callback]. */
class InputDialogPositiveListener(private val callback: (String) -> Unit, private val view: View) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback(view.findViewById<EditText>(R.id.edit_text)!!.text.toString())
    }
}
