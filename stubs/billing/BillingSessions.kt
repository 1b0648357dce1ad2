// Stands in for the maker's in-app-purchase library's Play Billing session (the session, its locator,
// the store's client and a purchase request; InventoryHelper.newRequest makes the request): there is no
// Play Store here, so a connection never opens, the session never has a client and nothing is bought.
package billing

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import inventory.PurchaseListener
import products.ProductInfo

/** One purchase to make: the product, the screen it is made from, and who hears how it ended. */
class PurchaseRequest {
    @JvmField var activity: Activity? = null
    @JvmField var productId: String? = null
    @JvmField var callback: BillingCallback? = null
    @JvmField var previousPurchaseToken: String? = null
    @JvmField var offerToken: String? = null

    /** The products the store listed, by product id: null until they were fetched. */
    @JvmField var productDetailsMap: Map<String, ProductInfo>? = null
    @JvmField var skuDetailsMap: Map<String, SkuDetails>? = null
    @JvmField var productList: List<String>? = null

    /** Hears the store's answer and hands it to [callback]: after a purchase the purchases are read again. */
    @JvmField
    val listener: PurchaseListener = object : PurchaseListener {
        override fun onPurchaseSuccess(sku: String) {
            callback?.onRefresh()
        }

        override fun onPurchaseFailed(message: String?) {
            callback?.onError(Throwable(message))
        }
    }
}

/** The store's client, which launches the store's purchase screen. */
interface BillingClientWrapper {
    fun launchProductPurchase(activity: Activity, hasOffers: Boolean, product: ProductInfo)

    fun launchSkuPurchase(activity: Activity, sku: SkuDetails)
}

/** Finds the process's billing session. */
interface BillingSessionLocator {
    fun get(): BillingSessions
}

/** The billing session: the store's client once a connection is open. */
class BillingSessions private constructor() {
    /** Null until the store answers a connection (there is no store here, so it stays null). */
    @JvmField var client: BillingClientWrapper? = null

    /** Opens a connection to the store for [request]; [listener] would hear its purchases. No store answers here. */
    fun connect(activity: Activity, request: PurchaseRequest, listener: PurchaseListener) {
    }

    companion object : BillingSessionLocator {
        private val session = BillingSessions()

        override fun get(): BillingSessions = session
    }
}
