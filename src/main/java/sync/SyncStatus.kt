package sync

/** The state of the notes and birthdays sync, as the main screen's status line shows it. */
sealed class SyncStatus

object SyncStatusIdle : SyncStatus()

object SyncStatusSyncing : SyncStatus()

object SyncStatusSuccess : SyncStatus()

object SyncStatusFailed : SyncStatus()
