package app.calendar.loaders

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.main.Screens
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import main.NavigationSource

// The coroutines home's first composition and its clicks launch (HomeInitEffect, HomeClickHandler).

/** Home's first load: the calendar data of the region, the years row and the festivals section. */
class HolidayLoader(private val viewModel: Main2ViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.dataManager as CalendarRepository
        repository.mGzJsonHelper.region = repository.mGzJsonHelper.region.ifEmpty { storage.CalendarDatabase.DEFAULT_REGION }
        viewModel.updateYearRange(false)
        viewModel.loadFestivals(false)
    }
}

/** The festivals section again, from the calendar data read now. */
class FestivalLoader(private val viewModel: Main2ViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadFestivals(true)
    }
}

/** Opens the birthdays screen. */
class BirthdayLoader(private val viewModel: Main2ViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = viewModel.holder as Main2Activity? ?: return
        activity.logEvent("onBirthdaysClick", "Home Screen")
        withContext(Dispatchers.Main) { activity.startActivity(Screens.intent(activity, Screens.BIRTHDAY)) }
    }
}

/**
 * The year range: the years the calendar has, at [year] with [month] (0-based) shown, on the
 * calendar page's years tab.
 */
class YearLoader(
    private val month: Int,
    private val year: Int,
    private val viewModel: Main2ViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateYearRange(true)
        viewModel.loadYear(year)
        viewModel.shownMonth.value = Pair(year, month + 1)
        val activity = viewModel.holder as Main2Activity? ?: return
        withContext(Dispatchers.Main) { activity.openPage(true, false, 1, 1, NavigationSource.HOME) }
    }
}
