package dialog

import app.calendar.loaders.ActivityHolder
import app.calendar.text.UiText
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

/** Asks [message] under [title]; [onConfirm] runs when the user picks [positive]. */
fun ActivityHolder.showConfirmDialog(title: UiText, message: UiText, positive: UiText, negative: UiText, onConfirm: () -> Unit) {
    val activity = this as BaseComposeActivity
    activity.showConfirmDialog(title.asString(activity), message.asString(activity), positive.asString(activity), negative.asString(activity), onConfirm, null)
}
