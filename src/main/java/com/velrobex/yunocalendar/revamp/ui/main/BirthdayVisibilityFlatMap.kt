/*
 * Turns a nullable birthday-visibility flag into a flow of (flag, birthdays) pairs and passes
 * everything it emits to the caller's collector. Only a flag of exactly true queries the data
 * manager. False or null yields a single pair with an empty list.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import hn.AppDataManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import timber.log.Timber
import zn.UpcomingBirthday

class BirthdayVisibilityFlatMap(
    private val appDataManager: AppDataManager
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Boolean?, List<UpcomingBirthday>>?>,
        showBirthday: Boolean?
    ) {
        Timber.d("abcde dataManager.getAccountSettingsFlow().showBirthdayView: ${showBirthday}")
        val flow = if (showBirthday == true) {
            val result = appDataManager.getBirthdays(MutableStateFlow(""))
            // mapLatest cancels an unfinished mapping when the birthday flow emits again, so only
            // the newest list reaches the collector.
            result.mapLatest(UpcomingBirthdayStateLambda(showBirthday)::invoke)

        } else {
            flowOf(Pair(showBirthday, listOf<UpcomingBirthday>()))
        }
        collector.emitAll(flow)
    }

}
