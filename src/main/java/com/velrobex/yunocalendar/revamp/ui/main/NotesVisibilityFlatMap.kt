/*
 * Turns a nullable notes-visibility flag into a flow of (flag, notes) pairs sent to the caller's
 * collector. For a flag of exactly true, it loads this year's and next year's notes, merges the
 * two lists on each emission and filters the result through UpcomingNotesFilterLambda. False or
 * null yields one pair with an empty list.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import hn.AppDataManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber
import java.util.Calendar

class NotesVisibilityFlatMap(private val appDataManager: AppDataManager) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Boolean?, List<CalendarNotes2>>?>,
        showNotes: Boolean?
    ) {
        Timber.d("abcde dataManager.getAccountSettingsFlow().showNotesView: ${showNotes}")
        val flow = if (showNotes == true) {
            // Notes of this year and the next one are merged before filtering.
            val calendar = Calendar.getInstance()
            val result1 = appDataManager.getCalendarNotes(calendar.get(Calendar.YEAR))
            val result2 = appDataManager.getCalendarNotes(calendar.get(Calendar.YEAR) + 1)
            // combine emits only after both year flows have emitted once, then again whenever
            // either of them changes; mapLatest drops an unfinished filter when a newer merge
            // arrives.
            result1.combine(result2, MergeListsLambda()::invoke)
                .mapLatest(UpcomingNotesFilterLambda(showNotes)::invoke)

        } else {
            flowOf(Pair(showNotes, listOf<CalendarNotes2>()))
        }
        collector.emitAll(flow)
    }

}
