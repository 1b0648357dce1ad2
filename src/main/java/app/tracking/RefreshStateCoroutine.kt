/*
 * Syncs user data, then marks refresh completed; any exception instead resets refresh to idle and
 * goes to handleError.
 */
package app.tracking

import kotlinx.coroutines.flow.update

suspend fun refreshNotesState(
    viewModel: NotesViewModel
) {
    try {
        viewModel.dataManager.syncUserData()
        viewModel.refreshStateFlow.update { RefreshCompleted }
    } catch (e: Exception) {
        viewModel.refreshStateFlow.update { RefreshIdle }
        viewModel.handleError(e)
    }
}
