package callback

/** Hears whether a step succeeded or failed. */
interface ResultCallback {
    fun onSuccess()

    fun onError()
}
