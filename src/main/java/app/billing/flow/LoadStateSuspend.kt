package app.billing.flow

import sync.NotesSyncTimeoutHelper

/**
 * Loads the state through [NotesSyncTimeoutHelper].
 */
internal suspend fun SyncSource.loadState() {
    // Passes repository uncast, so any repository type reaches the helper.
    NotesSyncTimeoutHelper.awaitTimeout(repository)
}
