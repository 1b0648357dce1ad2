package strings

/** Builders of texts. */
object StringBuilders {
    /** A builder starting with [first]. */
    @JvmStatic
    fun withChar(first: Char): StringBuilder = StringBuilder().append(first)
}
