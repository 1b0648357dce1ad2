package inventory

import android.app.Activity

/**
 * Stand-in for the maker's in-app-purchase library (inventory over Google Play Billing): there
 * is no Play Store, so nothing is purchased and a purchase cannot be made.
 */
class InventoryHelper private constructor() {
    private val purchased = HashSet<String>()

    @Synchronized
    fun isPurchased(sku: String): Boolean = sku in purchased

    /** Buys [sku]; without a Play Store only an already purchased product succeeds. */
    fun purchase(activity: Activity, sku: String, listener: PurchaseListener) {
        if (isPurchased(sku)) listener.onPurchaseSuccess(sku)
        else listener.onPurchaseFailed("Billing is not available")
    }

    /** Looks up an earlier purchase of [sku]. */
    fun restorePurchase(activity: Activity, sku: String, listener: RestorePurchaseListener, showProgress: Boolean) {
        if (isPurchased(sku)) listener.onRestorePurchaseSuccess(false)
        else listener.onNoPurchaseFound()
    }

    /** Uses up the purchase of [sku] (it can be bought again). */
    @Synchronized
    fun consume(activity: Activity, sku: String, listener: ConsumeListener) {
        if (purchased.remove(sku)) listener.onConsumeSuccess()
        else listener.onConsumeFailed("No purchase of $sku")
    }

    /** A new purchase request, to fill in and hand to the billing session (billing.BillingSessions). */
    fun newRequest(): billing.PurchaseRequest = billing.PurchaseRequest()

    companion object {
        private val instance = InventoryHelper()

        @JvmStatic
        fun getInstance(): InventoryHelper = instance
    }
}

/** Hears how a purchase ended. */
interface PurchaseListener {
    fun onPurchaseSuccess(sku: String)
    fun onPurchaseFailed(message: String?)
}

/** Hears whether an earlier purchase was found. */
interface RestorePurchaseListener {
    fun onRestorePurchaseSuccess(isStillUnderGracePeriod: Boolean)
    fun onNoPurchaseFound()
}

/** Hears how consuming a purchase ended. */
interface ConsumeListener {
    fun onConsumeSuccess()
    fun onConsumeFailed(message: String?)
}
