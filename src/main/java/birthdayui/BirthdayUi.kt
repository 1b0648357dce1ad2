package birthdayui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.ScreenActivity
import dateutil.toCalendar
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** What the birthdays screen shows: loading, then the birthdays (all of them, and those the search finds). */
sealed class BirthdayUiState {
    object Initial : BirthdayUiState()
    object Loading : BirthdayUiState()
    data class Success(val yearEvents: Pair<List<Birthday>, List<Birthday>>) : BirthdayUiState()
}

/** The birthdays screen as its view model and its list see it. */
interface BirthdayNavigator {
    fun onReminderSettingsClick()
    fun onDateSelected(calendar: Calendar?)
    fun showDatePicker(selectedDate: Calendar?, calendarFirstDayofWeek: Int, onSelected: ((Calendar) -> Unit)?)
    fun showError(e: Throwable, retry: () -> Unit) {
        (this as? ScreenActivity)?.showRetryError(e, retry)
    }

    fun showNetworkError(e: Throwable) {
        (this as? ScreenActivity)?.onNetworkError(e)
    }
}

/**
 * The birthdays by day of the year, [selectedPosition] first in view: a tap opens the day, a long
 * tap offers to edit or delete. Signed out ([userId] 0), a line offers the reminder settings.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BirthdayList(
    items: List<Birthday>,
    locale: Locale,
    onClick: (Calendar) -> Unit,
    onLongClick: (Birthday) -> Unit,
    userId: Long,
    onReminderClick: () -> Unit,
    selectedPosition: Int,
) {
    val format = SimpleDateFormat("d MMMM", locale)
    Column {
        if (userId == 0L) {
            TextButton(onClick = onReminderClick, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.alert_setup_reminder))
            }
        }
        LazyColumn(state = rememberLazyListState(selectedPosition)) {
            items(items) { birthday ->
                Text(
                    text = format.format(birthday.dateKey.toCalendar().time) + "  " + birthday.content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(onClick = { onClick(birthday.dateKey.toCalendar()) }, onLongClick = { onLongClick(birthday) })
                        .padding(16.dp)
                )
            }
        }
    }
}

/** No birthdays yet: a prompt to add the first. */
@Composable
fun EmptyBirthdays(modifier: Modifier, onAddClick: () -> Unit) {
    TextButton(onClick = onAddClick, modifier = modifier.padding(vertical = 64.dp)) {
        Text(text = stringResource(R.string.birthdays_add_first), textAlign = TextAlign.Center)
    }
}
