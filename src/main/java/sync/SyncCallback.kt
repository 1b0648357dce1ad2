package sync

/** Hears that a step finished and the screen's data is to be read again. */
interface SyncCallback {
    fun onRefresh()
}
