/*
 * Opens on the date in the "date" extra, read as yyyyMMdd in Locale.US. A missing or unparsable
 * extra leaves a Calendar at the current time. The view model sends its date text back through
 * showDateText into Compose state, while title and version are read from its fields directly. The
 * previous and next buttons work on a copy of selectedDate and pass it back through
 * showSelectedDate.
 */
package com.velrobex.yunocalendar.revamp.ui.almanac

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The almanac: the view model's title, version and date text for the date given as "date"
 * (yyyyMMdd; today without one), with the day before and after.
 */
class AlmanacActivity : BaseAdsComposeActivity<AlmanacViewModel>(), AlmanacView {

    override val viewModel: AlmanacViewModel by viewModels()

    private val dateText = mutableStateOf("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // runCatching turns a parse failure into null, so a bad extra behaves like no extra.
        val date = intent.getStringExtra("date")?.let { text ->
            runCatching { SimpleDateFormat("yyyyMMdd", Locale.US).parse(text) }.getOrNull()
        }
        viewModel.setDate(Calendar.getInstance().apply { if (date != null) time = date })
    }

    override fun showDateText(dateText: String) {
        this.dateText.value = dateText
    }

    override fun showSelectedDate(date: Calendar) {
        viewModel.setDate(date)
    }

    private fun moveDay(days: Int) {
        // Cloning leaves the view model's own Calendar untouched; add rolls over months and years,
        // so the 31st plus one day becomes the 1st of the next month.
        val date = viewModel.selectedDate.clone() as Calendar
        date.add(Calendar.DAY_OF_MONTH, days)
        showSelectedDate(date)
    }

    @Composable
    override fun ScreenContent(viewModel: AlmanacViewModel) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(viewModel.titleText.get().orEmpty())
            Text(dateText.value)
            Row {
                TextButton(onClick = { moveDay(-1) }) { Text(stringResource(R.string.overlay_previous_day)) }
                TextButton(onClick = { moveDay(1) }) { Text(stringResource(R.string.overlay_next_day)) }
            }
            Text(viewModel.versionText.get().orEmpty())
        }
    }
}
