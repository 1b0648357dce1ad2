package factory

/** The default factory of the repository's lazily created caches: an empty map. */
object DefaultFactories {
    @JvmStatic
    fun create(): Any = HashMap<Any, Any>()
}
