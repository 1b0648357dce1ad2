/*
 * Finds the account screen's views once, when the binding is built. When an AccountViewModel is
 * set, each profile text, the colours and the verify button's visibility are tied to the model's
 * observables, so they update as it changes.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel

/** The binding of the account screen's layout (activity_account): the profile of the view model set on it. */
class AccountBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    /**
     * Each lookup uses !!, so building the binding throws if the layout lacks any of these ids.
     */
    val textViewEmail: TextView = root.findViewById<TextView>(R.id.textViewEmail)!!
    val textViewName: TextView = root.findViewById<TextView>(R.id.textViewName)!!
    val textViewBirthday: TextView = root.findViewById<TextView>(R.id.textViewBirthday)!!
    val buttonEditName: Button = root.findViewById<Button>(R.id.buttonEditName)!!
    val buttonEditBirthday: Button = root.findViewById<Button>(R.id.buttonEditBirthday)!!
    val buttonVerifyEmail: Button = root.findViewById<Button>(R.id.buttonVerifyEmail)!!
    val buttonLogout: Button = root.findViewById<Button>(R.id.buttonLogout)!!
    val buttonLogoutAllDevices: Button = root.findViewById<Button>(R.id.buttonLogoutAllDevices)!!
    val buttonDeleteAccount: Button = root.findViewById<Button>(R.id.buttonDeleteAccount)!!

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other value is ignored here and only passed to the base class.
        if (value is AccountViewModel) {
            textViewEmail.showText(value.email)
            textViewName.showText(value.name)
            textViewName.showColor(value.nameColor)
            textViewBirthday.showText(value.birthdayText)
            textViewBirthday.showColor(value.birthdayColor)
            // The verify-email button shows only for an email login; otherwise it is GONE and
            // takes no space.
            buttonVerifyEmail.showWhen(value.isEmailLogin)
        }
        return super.setVariable(variableId, value)
    }
}
