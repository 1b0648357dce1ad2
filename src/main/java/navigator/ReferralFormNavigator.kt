package navigator

import android.content.DialogInterface

/** What the referral form's view model asks of its screen. */
interface ReferralFormNavigator {
    fun showLoading()

    fun hideLoading()

    fun showMessageDialog(title: String?, message: String?, onDismiss: DialogInterface.OnDismissListener?)
}
