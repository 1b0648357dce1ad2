package shared

/** Holds the values of one of several small records; [kind] tells which. */
class ValueHolder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int)
