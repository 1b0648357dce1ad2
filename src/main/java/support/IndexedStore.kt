package support

/** Values kept by index, starting with room for [capacity] of them. */
class IndexedStore(capacity: Int) {
    val values = ArrayList<Any?>(capacity)
}
