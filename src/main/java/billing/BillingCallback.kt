package billing

/** Hears how a billing flow ended: cancelled, failed, or purchases to read again. */
interface BillingCallback {
    fun onCancelled()

    fun onError(throwable: Throwable)

    fun onRefresh()
}
