package dialog

import android.app.Activity
import com.velrobex.yunolibrary.ui.base.ScreenDialogs

object DialogUtil {
    /** A list of [options] under [title]; [onPicked] gets the index of the one picked. */
    @JvmStatic
    fun showOptionsDialog(activity: Activity, title: String, options: List<String>, onPicked: (Int) -> Unit) =
        ScreenDialogs(activity).showList(title, options, onPicked)
}
