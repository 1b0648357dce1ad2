/*
 * Keeps the referral screen's code, share message and share button. When a ReferralViewModel is
 * set, the two texts show the model's values and the button's enabled state follows
 * isShareEnabled, updating on each change.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel

/** The binding of the referral screen's layout (activity_referral): the code and share message of the view model. */
class ReferralBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val textViewReferralCode: TextView = root.findViewById<TextView>(R.id.textViewReferralCode)!!
    val textViewShareMessage: TextView = root.findViewById<TextView>(R.id.textViewShareMessage)!!
    val buttonShare: Button = root.findViewById<Button>(R.id.buttonShare)!!

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is ReferralViewModel) {
            textViewReferralCode.showText(value.referralCode)
            textViewShareMessage.showText(value.shareMessage)
            // The button stays visible; the model only enables or disables it.
            buttonShare.enableWhen(value.isShareEnabled)
        }
        return super.setVariable(variableId, value)
    }
}
