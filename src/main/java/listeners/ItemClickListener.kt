package listeners

/** Hears a tap on the item at a position of a list or picker. */
fun interface ItemClickListener {
    fun onItemClick(position: Int)
}
