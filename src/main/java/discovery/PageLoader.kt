package discovery

/** A screen whose pages load one by one (after a delay). */
interface PageLoader {
    /** Page [page] is due to load. */
    fun loadPage(page: Int)
}
