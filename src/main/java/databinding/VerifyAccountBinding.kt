/*
 * Holds the verification screen's views. When a VerifyAccountViewModel is set, it shows the
 * countdown text and enables the resend button from the model's resendEnabled flag.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountViewModel

/** The binding of the verification screen's layout (activity_verify_account): the resend countdown. */
class VerifyAccountBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val textViewMessage: TextView = root.findViewById<TextView>(R.id.textViewMessage)!!
    val textViewCountdown: TextView = root.findViewById<TextView>(R.id.textViewCountdown)!!
    val buttonResend: Button = root.findViewById<Button>(R.id.buttonResend)!!
    val buttonDone: Button = root.findViewById<Button>(R.id.buttonDone)!!

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is VerifyAccountViewModel) {
            // resendEnabled is a plain value, so the button is refreshed on each countdownText
            // change. CountdownConsumer sets the flag before it sets the text, so the final tick
            // at 0 enables the button.
            textViewCountdown.showText(value.countdownText)
            // Resending is possible once the countdown is over.
            follow(buttonResend, value.countdownText) { buttonResend.isEnabled = value.resendEnabled }
        }
        return super.setVariable(variableId, value)
    }
}
