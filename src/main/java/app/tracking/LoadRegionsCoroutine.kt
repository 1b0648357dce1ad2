/*
 * Forwards every change of the activity's current page to updateState, suspending until cancelled.
 */
package app.tracking

import androidx.compose.runtime.snapshotFlow
import app.calendar.loaders.ActivityRef

suspend fun loadRegions(
    activityRef: ActivityRef,
    updateState: (Any) -> Unit
) {
    val flow = snapshotFlow { activityRef.currentPage }
    flow.collect { state ->
        updateState(state)
    }
}
