package app.base

import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.BaseActivity

/** Kind 0: the screen's data did not come; an error says so, and the screen closes when [finish] is set. */
class ActivityTask(private val activity: BaseActivity<*, *>, private val finish: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) activity.showError(Exception(activity.getString(R.string.error_generic)))
        if (finish) activity.finish()
    }
}
