/*
 * Loads the lunar data for one chosen date through the data manager, hands it to a
 * LunarDisplayHelper and relays the helper's events to the attached view. The helper is built at
 * construction and gets the listener in init, so its callbacks reach navigator through that
 * listener. loadData drives isLoading and isDataLoaded, which end as loaded only after a fetch
 * succeeds and a view is still attached after the delay.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay

import ce.toFormattedString
import hn.AppDataManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import ul.LunarDay
import yl.LunarDisplayHelper
import yn.BaseViewModel
import java.util.Calendar

class YunoLunarDisplayViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<YunoLunarDisplayView>(dataManager, schedulerProvider) {

    /**
     * Holds the last calendar given to loadData, null included.
     */
    private var selectedDate: Calendar? = null
    private var lunarHelper: LunarDisplayHelper = LunarDisplayHelper(dataManager.getAppContext())
    /**
     * Forwards helper events to navigator with a safe call, so events raised while no view is
     * attached are dropped; title and loading events are ignored.
     */
    private var lunarListener = object : LunarDisplayHelper.Listener {
        override fun onMessage(s: String) {
            navigator?.showMessage(s)
        }

        override fun onDaySelected(calendar: Calendar) {
            navigator?.showSelectedDay(calendar, true, dataManager.getLocale())
        }

        override fun onLunarMonthLoaded(
            title: String,
            description: String,
            list: ArrayList<LunarDay>?
        ) {
            navigator?.showLunarMonth(title, description, list)
        }

        override fun onMonthLoaded(title: String, list: ArrayList<LunarDay>?) {
            navigator?.showMonth(title, list)
        }

        override fun onDetailsShown() {
            navigator?.showDetails()
        }

        override fun onDetailsHidden() {
            navigator?.hideDetails()
        }

        override fun onTitleChanged(s: String) {
        }

        override fun onLoadingStarted() {
        }

        override fun onDialog(dayTitle: String?, message: String) {
            navigator?.showDialog(dayTitle, message)
        }

        override fun onLoadingFinished() {
        }
    }

    /**
     * Starts in a loading state until loadData settles the flags; the helper's callbacks go to
     * the listener.
     */
    init {
        isLoading.set(true)
        isDataLoaded.set(false)
        lunarHelper.setListener(lunarListener)
    }

    fun loadData(calendar: Calendar?, isLoadFromAPI: Boolean) {
        selectedDate = calendar
        Timber.d("YunoLunarDisplayViewModel loadData ${calendar?.toFormattedString("yyyyMMdd") ?: "null"}")
        isLoading.set(true)
        isDataLoaded.set(false)
        viewModelScope.launch {
            // A null date ends the load with both flags false and no fetch.
            if (calendar == null) {
                isDataLoaded.set(false)
                isLoading.set(false)
                return@launch
            }
            try {
                // isLoadFromAPI is passed through unchanged to getYunoLunar; a null result is
                // treated as no data.
                val lunarDate = dataManager.getYunoLunar(calendar, isLoadFromAPI)
                if (lunarDate == null) {
                    Timber.d("YunoLunarDisplayViewModel loadData No data")
                    isLoading.set(false)
                    isDataLoaded.set(false)
                    // Without an attached view the flags are cleared once more
                    this@YunoLunarDisplayViewModel.navigator?.showError(Throwable("No data available."))
                        ?: run {
                            isDataLoaded.set(false)
                            isLoading.set(false)
                        }
                    return@launch
                }
                isLoading.set(false)
                isDataLoaded.set(true)
                // Both flags already read as loaded when bind runs.
                lunarHelper.bind(calendar, lunarDate)
                // The view is told the data is ready 200 ms after bind. Cancelling the scope
                // during this delay throws CancellationException, which is rethrown below.
                delay(200)
                // A view detached during the delay gets no notice, and the flags drop back to not
                // loaded even though the helper has already been bound.
                navigator?.onLunarDataLoaded() ?: run {
                    isDataLoaded.set(false)
                    isLoading.set(false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure goes to handleError, then both flags end false.
                handleError(e)
                isDataLoaded.set(false)
                isLoading.set(false)
            }
        }
    }
}
