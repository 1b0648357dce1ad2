package dismissal

/** Hears that a dialog or list item was dismissed. */
interface DismissListener {
    fun onDismissed()
}
