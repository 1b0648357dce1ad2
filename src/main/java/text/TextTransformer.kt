package text

/**
 * Stands where the code decodes its hidden raw resources. Nothing is decoded in this build: every
 * call fails, so its callers take their failure path.
 */
object TextTransformer {
    @JvmStatic
    fun transform(key: String, text: String): String =
        throw UnsupportedOperationException("Decoding of hidden resources is not available")
}
