package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import solarterms.SolarTermsView

/** The region whose solar terms are shown. */
val CalendarApi.countryCode: String
    get() = getRegionId()

/** The language the terms are named in. */
val CalendarApi.appLanguage: String
    get() = getLanguageCode()

/** The solar terms of [year] from the calendar data. */
fun CalendarApi.getSolarTerms(year: Int): List<SolarTerm> =
    (this as CalendarRepository).mSolarTermsHelper.getSolarTerms(year)

fun SolarTermsView.showError(e: Throwable) = showError(e, null)

/** A tap on a term: its name is in the list, the toast names the screen. */
fun SolarTermsActivity.onItemClickShowToast() {
    Toast.makeText(this, R.string.solar_term_activity_title, Toast.LENGTH_SHORT).show()
}

/** The year picker: a list of [items]; [onSelected] gets the picked position. */
fun showYearDialog(activity: Activity, items: List<String>, onSelected: (Int) -> Unit) {
    AlertDialog.Builder(activity).setItems(items.toTypedArray()) { _, position -> onSelected(position) }.show()
}
