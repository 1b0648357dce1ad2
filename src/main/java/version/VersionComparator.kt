package version

/** Compares dotted version names ("1.2.10"); a part that is not a number counts as 0. */
object VersionComparator {
    /** True when [version] is newer than [other] (an empty or null [version] never is). */
    @JvmStatic
    fun isNewer(version: String?, other: String?): Boolean {
        if (version.isNullOrBlank()) return false
        val a = parts(version)
        val b = parts(other.orEmpty())
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0L }
            val y = b.getOrElse(i) { 0L }
            if (x != y) return x > y
        }
        return false
    }

    private fun parts(version: String): List<Long> =
        version.trim().split('.').map { it.trim().toLongOrNull() ?: 0L }
}
