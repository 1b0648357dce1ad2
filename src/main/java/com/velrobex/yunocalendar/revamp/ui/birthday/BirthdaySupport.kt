package com.velrobex.yunocalendar.revamp.ui.birthday

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

// What the birthdays screen (BirthdayViewModel) reads from the data manager.

private val CalendarApi.repository get() = this as CalendarRepository

fun CalendarApi.getCurrentUser(): UserProfile? = repository.userProfile

/** The signed-in account (0: nobody is signed in). */
fun CalendarApi.getUserId(): Flow<Long> = flowOf(repository.userProfile?.email?.hashCode()?.toLong() ?: 0L)

fun CalendarApi.getNetworkErrorMessage(): String = repository.context.getString(R.string.network_error_message)

/**
 * Every birthday (one entry per name), and those whose name holds [query] (ignoring case), both by
 * day of the year.
 */
fun CalendarApi.searchBirthdays(query: MutableStateFlow<String>): Flow<Pair<List<Birthday>, List<Birthday>>> =
    combine(repository.localStore.observeBirthdaysForYear(0), query) { stored, text ->
        val all = stored.flatMap { day -> day.content.split("§").filter { it.isNotBlank() }.map { Birthday(day.dateKey, it) } }
            .sortedBy { it.dateKey.takeLast(4) }
        Pair(all, all.filter { it.content.contains(text.trim(), ignoreCase = true) })
    }

/** What the birthdays screen reads of the app's settings. */
class BirthdayConf(private val dataManager: CalendarApi) {
    fun getLocale(): Locale = dataManager.locale

    /** The years a birthday can be picked in: from 1900 to this year. */
    fun getDatePickerSetting(): IntArray = intArrayOf(1900, Calendar.getInstance().get(Calendar.YEAR))
}
