package providers

/** Two values a factory builds its object from. */
class ProviderPair(@JvmField val first: Any?, @JvmField val second: Any?)
