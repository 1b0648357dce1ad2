/*
 * Shows a Compose screen with two date buttons and the signed count of days between the chosen
 * dates. Both dates start as today and live in mutable states, so a pick from the dialog
 * recomposes the labels and the result. The first day of week comes from the launching intent and
 * only shapes the picker.
 */
package com.velrobex.yunocalendar.datecalculator.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velrobex.japancalendar.R
import datepicker.showDatePickerDialog
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.datetime.LocalDate
import util.LocalDates

/**
 * The duration between two dates (the drawer's "Calculate duration"): a start and an end date,
 * picked with weeks starting on the "firstDayOfWeek" given, and the days between them.
 */
class CalculateDurationActivity : AppCompatActivity() {

    private val from = mutableStateOf(LocalDates.today())
    private val to = mutableStateOf(LocalDates.today())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sunday is used when the intent has no such extra.
        val firstDayOfWeek = intent.getIntExtra("firstDayOfWeek", Calendar.SUNDAY)
        setContent {
            MaterialTheme {
                Column(Modifier.fillMaxSize().padding(16.dp)) {
                    Text(stringResource(R.string.duration_title))
                    TextButton(onClick = { pick(firstDayOfWeek, from.value) { from.value = it } }) {
                        Text(stringResource(R.string.duration_from) + ": " + from.value)
                    }
                    TextButton(onClick = { pick(firstDayOfWeek, to.value) { to.value = it } }) {
                        Text(stringResource(R.string.duration_to) + ": " + to.value)
                    }
                    // The count is recomputed on each recomposition from the current pair, so it
                    // follows either pick.
                    Text(stringResource(R.string.duration_result, daysBetween(from.value, to.value)))
                }
            }
        }
    }

    /**
     * The picker opens on the current value and hands the chosen date to onPicked, which writes it
     * into the matching state.
     */
    private fun pick(firstDayOfWeek: Int, initial: LocalDate, onPicked: (LocalDate) -> Unit) =
        showDatePickerDialog(supportFragmentManager, initial, firstDayOfWeek, onDateSelected = onPicked)

    companion object {
        /** The days from [from] to [to] (negative when [to] comes first). */
        @JvmStatic
        fun daysBetween(from: LocalDate, to: LocalDate): Int {
            // clear() drops the current time, so each date becomes local 12:00 of that day in
            // milliseconds.
            fun millis(date: LocalDate) = Calendar.getInstance().apply { clear(); set(date.year, date.monthNumber - 1, date.dayOfMonth, 12, 0) }.timeInMillis
            // Dividing by one day's milliseconds and rounding absorbs 23- or 25-hour days:
            // 2024-03-01 to 2024-03-04 gives 3, and swapping them gives -3.
            return Math.round((millis(to) - millis(from)) / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
        }
    }
}
