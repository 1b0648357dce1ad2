/*
 * Gates a value derived from account settings on a boolean. When the boolean is true, each
 * settings emission is mapped through ShowNotesLambda and forwarded to the collector, and newer
 * settings cancel an unfinished mapping.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import hn.AppDataManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

class SettingsGatedFlatMap1(private val appDataManager: AppDataManager) {

    // Emits null while the upstream flag is off.
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        showPersonalEvents: Boolean
    ) {
        val flow = if (showPersonalEvents) {
            appDataManager.getAccountSettingsFlow()
                .mapLatest(ShowNotesLambda()::invoke)
        } else {
            flowOf(null)
        }
        // emitAll suspends until the chosen flow completes, so the collector keeps receiving
        // values for as long as the settings flow runs.
        collector.emitAll(flow)
    }

}
