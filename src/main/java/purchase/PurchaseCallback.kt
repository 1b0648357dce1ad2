package purchase

/** Hears a purchase's result: its order id (or billing id and details) and whether it succeeded. */
interface PurchaseCallback {
    fun onOrderIdResult(orderId: String, success: Boolean)

    fun onResult(billingId: String, details: String, success: Boolean)
}
