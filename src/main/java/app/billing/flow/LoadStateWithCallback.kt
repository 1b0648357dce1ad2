package app.billing.flow

import app.sync.NotesSyncTimeoutHelper

/**
 * Loads the state through [NotesSyncTimeoutHelper].
 */
internal suspend fun CalendarSyncTask.loadState() {
    // Passes repository uncast, so any repository type reaches the helper.
    NotesSyncTimeoutHelper.loadState(repository)
}
