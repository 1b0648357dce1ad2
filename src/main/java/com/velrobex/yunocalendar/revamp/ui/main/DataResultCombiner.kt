/*
 * Used as the combine function in DataResultFlatMap: it pairs the latest account settings with a
 * month's data result.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import hn.DataResult
import timber.log.Timber

class DataResultCombiner(
    private val year: Int,
    private val month: Int,
    private val model: Main2ViewModel
) {
    fun combine(
        accountSettings: AccountSettings,
        monthlyData: DataResult<*>
    ): Pair<AccountSettings, DataResult<*>> {
        Timber.d(
            "getAccountSettingsFlow getMonthlyArrangedCalCellWithWeekNumberLabel year: $year   " +
                "month: $month"
        )
        // This runs on every combined emission, so the view model's field is overwritten with the
        // newest settings each time.
        model.accountSettings = accountSettings
        return Pair(accountSettings, monthlyData)
    }
}
