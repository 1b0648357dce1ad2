package search

/** Hears a search start, and that a search found nothing. */
interface SearchCallback {
    fun onSearchStarted()

    fun onEmpty()
}
