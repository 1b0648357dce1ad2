package ul

/** Holds the almanac details screen's listener, which hears a picked detail and the close. */
class DetailsHelper {
    var listener: DetailsListener? = null

    interface DetailsListener {
        fun onDetailsSelected(title: String, details: String)

        fun onClose()
    }
}
