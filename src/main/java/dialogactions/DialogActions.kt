package dialogactions

import android.content.DialogInterface
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

/** The purchase dialogs' buttons: closing them leaves the screen as it is, except where noted. */
object NoPurchaseFoundAction : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}

object RemoveAdsDialogDismissAction : () -> Unit {
    override fun invoke() {
    }
}

object RestorePurchaseOkAction : () -> Unit {
    override fun invoke() {
    }
}

/** After the thank-you: the screen is drawn again without its ads. */
class RemoveAdsThankYouAction(private val activity: BaseComposeActivity) : () -> Unit {
    override fun invoke() = activity.refreshUi()
}

/** After a restored purchase: the screen is drawn again without its ads. */
class RestorePurchaseDismissAction(private val isStillUnderGracePeriod: Boolean, private val activity: BaseComposeActivity) : () -> Unit {
    override fun invoke() {
        activity.logEvent("In App Purchase", "Restored, grace period: $isStillUnderGracePeriod")
        activity.refreshUi()
    }
}
