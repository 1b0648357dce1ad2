package debug

import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsComposeActivity
import inventory.ConsumeListener
import inventory.InventoryHelper

/** Consumes the remove-ads purchase (for testing) when the password typed is the right one. */
class ConsumeRemoveAdsPasswordCallback(private val activity: BaseIapAdsComposeActivity<*>, private val listener: ConsumeListener) : (String) -> Unit {
    override fun invoke(password: String) {
        val sku = activity.removeAdsSku
        if (sku != null && password.isNotEmpty() && password == activity.getString(R.string.consume_remove_ads_password)) {
            InventoryHelper.getInstance().consume(activity, sku, listener)
        }
    }
}
