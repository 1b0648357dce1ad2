package factories

/** Creates an object on demand. */
fun interface ObjectFactory {
    fun create(): Any?
}
