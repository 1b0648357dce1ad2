/*
 * Turns the data manager's solar-term list into a flat list for data binding, with a header item
 * inserted whenever the month changes. loadListItems runs on viewModelScope, builds the list,
 * replaces the contents of solarTerms and then sets dataLoaded, loading and the two flags.
 * loadSolarTerms only forwards its argument to loadListItems. After every load, whether it
 * succeeds or fails, hasItems and emptyState are set as opposites.
 */
package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import data.AppDataManager
import kotlinx.coroutines.launch
import scheduler.SchedulerProvider
import solarterms.SolarTermsView
import java.util.Calendar

class SolarTermsViewModel(
    dataManager: AppDataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<SolarTermsView>(
    dataManager, schedulerProvider
) {
    val solarTerms: ObservableList<SolarTerm> = ObservableArrayList()
    var hasItems = ObservableBoolean(false)
    var emptyState = ObservableBoolean(false)

    /**
     * Starts in the loading state until the first load finishes.
     */
    init {
        dataLoaded = false
        loading = true
    }

    // Inserts a month header item before the first solar term of each month
    private fun buildListItems(solarTerms: List<SolarTerm>): List<SolarTerm> {
        val nextSolarTerms: MutableList<SolarTerm> = ArrayList<SolarTerm>()
        var lastMonth = -1
        for (solarTerm in solarTerms) {
            // Input entries with an empty key are dropped, so the headers built below are the only
            // empty-key items in the output.
            if (TextUtils.isEmpty(solarTerm.key)) continue
            val currentMonth = solarTerm.calendar.get(Calendar.MONTH)
            // Only the previous entry's month is compared, so a header appears at each month
            // change: terms in January, January, February give header, term, term, header, term.
            if (currentMonth != lastMonth) {
                val headerSolarTerm =
                    SolarTerm(solarTerm.dateText, "", "", "", "", "", "", "")
                nextSolarTerms.add(headerSolarTerm)
                lastMonth = currentMonth
            }
            val nextSolarTerm = SolarTerm(
                solarTerm.dateText,
                solarTerm.englishTitle, solarTerm.japaneseTitle,
                solarTerm.key, solarTerm.koreanTitle,
                solarTerm.vietnameseTitle, solarTerm.simplifiedChineseTitle,
                solarTerm.traditionalChineseTitle
            )
            nextSolarTerms.add(nextSolarTerm)
        }
        return nextSolarTerms
    }

    fun loadSolarTerms(year: Int) = loadListItems(year)

    fun loadListItems(languageCode: Int) {
        loading = true
        viewModelScope.launch {
            try {
                val listItems = buildListItems(
                    dataManager.getSolarTerms(languageCode)
                ).also {
                    // The list is cleared and refilled only after buildListItems returns, so a
                    // failure leaves the earlier contents in place.
                    solarTerms.clear()
                    solarTerms.addAll(it)
                }
                dataLoaded = true
                loading = false
                if (listItems.isEmpty()) {
                    emptyState.set(true)
                    hasItems.set(false)
                } else {
                    emptyState.set(false)
                    hasItems.set(true)
                }
            } catch (e: Exception) {
                view?.showError(e)
                dataLoaded = true
                loading = false
                emptyState.set(true)
                hasItems.set(false)
            }
        }
    }
}
