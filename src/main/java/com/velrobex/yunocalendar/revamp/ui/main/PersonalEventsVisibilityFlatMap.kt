/*
 * Turns a nullable personal-events flag into a flow of (flag, events) pairs sent to the caller's
 * collector. Only a flag of exactly true queries the data manager; otherwise one pair with an
 * empty list is emitted.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import hn.AppDataManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber

class PersonalEventsVisibilityFlatMap(
    private val appDataManager: AppDataManager
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Boolean?, List<*>>?>,
        showPersonalEvents: Boolean?
    ) {
        Timber.d("abcde dataManager.getAccountSettingsFlow().showPersonalEventsView: ${showPersonalEvents}")
        val flow = if (showPersonalEvents == true) {
            val result = appDataManager.getPersonalEvents(10)
            // mapLatest cancels an unfinished mapping when newer events arrive, so only the latest
            // result is forwarded.
            result.mapLatest(UpcomingCalendarEventsLambda(showPersonalEvents)::invoke)
        } else {
            flowOf(Pair(showPersonalEvents, ArrayList<Any>()))
        }
        collector.emitAll(flow)
    }

}
