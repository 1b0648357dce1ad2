/*
 * Switches the monthly calendar stream on or off. When it is enabled, the account-settings flow is
 * joined with the current month's arranged calendar cells, and each joined pair goes to the
 * caller's collector. When it is disabled, one pair of null settings and an empty result is
 * emitted.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import hn.AppDataManager
import hn.DataResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import java.util.Calendar

class DataResultFlatMap(
    private val appDataManager: AppDataManager,
    private val model: Main2ViewModel
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke(
        collector: FlowCollector<Pair<AccountSettings?, DataResult<*>>>,
        enableDataResultStateFlow: Boolean
    ) {
        Timber.d("enableDataResultStateFlow $enableDataResultStateFlow")
        val flow: Flow<Pair<AccountSettings?, DataResult<*>>> = if (enableDataResultStateFlow) {
            // Year and month are read once per call, so the stream stays on that month until
            // invoke is called again.
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so in March it returns 2 and month becomes 3, giving
            // the range 1 to 12.
            val month = calendar.get(Calendar.MONTH) + 1
            combine(
                appDataManager.getAccountSettingsFlow(),
                appDataManager.getMonthlyArrangedCalCellWithWeekNumberLabel(year, month),
                DataResultCombiner(year, month, model)::combine
            )
        } else {
            flowOf(Pair(null, DataResult.empty()))
        }
        collector.emitAll(flow)
    }
}
