package analytics

/** Hears that a step failed with a message to show (null or blank: the generic one). */
interface TrackerCallback {
    fun showErrorMessage(str: String?)
}
