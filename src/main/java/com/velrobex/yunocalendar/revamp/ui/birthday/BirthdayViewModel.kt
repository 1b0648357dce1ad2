/*
 * Backs a birthday list screen and holds its search text, dialog fields, selected day and login
 * status as flows or Compose state. Typed text goes into searchQuery, which
 * dataManager.searchBirthdays turns into the birthdays result, so the list follows the query with
 * no further calls. Saves and deletes run in viewModelScope coroutines against AppDataManager. Any
 * exception from them goes to handleError along with a lambda that repeats the same call, and
 * handleError picks a response by exception type.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.japancalendar.R
import data.AppDataManager
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import base.BaseDataViewModel
import birthdayui.BirthdayUiState
import birthday.BirthdayView
import kotlinx.coroutines.launch
import app.calendar.loaders.observeReminderSettings
import com.velrobex.calendardatamodel.model.birthday.Birthday
import dateutil.DateFormatter
import java.util.Calendar

class BirthdayViewModel(
    dataManager: AppDataManager
) : BaseDataViewModel<BirthdayView>(dataManager) {

    var selectedPosition = 0

    private val _uiState = MutableStateFlow<BirthdayUiState>(BirthdayUiState.Initial)
    val uiStateFlow: StateFlow<BirthdayUiState> = _uiState
    val uiState: MutableStateFlow<BirthdayUiState>
        get() = _uiState

    val conf = BirthdayConf(dataManager)

    /**
     * True only when both reminderEnabled and reminderBirthdays are set in the emitted settings
     * value.
     */
    val birthdayReminderEnabled: Flow<Boolean> = dataManager.observeReminderSettings(false).map {
        it.reminderEnabled && it.reminderBirthdays
    }

    /**
     * Read once at construction, so a later login or logout does not change it.
     */
    val userId = dataManager.getUserId()

    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    // The edit and delete dialogs and the name field, as InteractiveActionLambda 21-25 set them.
    val dialogVisible = MutableStateFlow(false)
    val selectedBirthday = MutableStateFlow<Birthday?>(null)
    val deleteVisible = MutableStateFlow(false)
    val nameState = MutableStateFlow("")

    val selectedDate = mutableStateOf(Calendar.getInstance())

    /** The day the list is scrolled to (the birthdays after it come first in view). */
    val calendarOfInterest: State<Calendar>
        get() = selectedDate

    private val _isLoggedIn = mutableStateOf(false)
    val isLoggedIn: State<Boolean> = _isLoggedIn

    init {
        // Login status is taken only here, and nothing in this class updates it afterwards.
        _isLoggedIn.value = dataManager.getCurrentUser() != null
    }

    /**
     * This must be declared after searchQuery, because properties initialise in order and an
     * earlier position would pass a null flow.
     */
    val birthdays = dataManager.searchBirthdays(searchQuery)

    fun onSearch(text: String) {
        // MutableStateFlow keeps only the latest value and ignores a value equal to the current
        // one, so sending the same text again does not start a new search.
        viewModelScope.launch(Dispatchers.IO) {
            searchQuery.emit(text)
        }
    }

    /** Adds [name] on [date]; with [existing], that entry is replaced (an edit). */
    fun saveBirthday(name: String, date: Calendar, existing: Birthday? = null) {
        // Without existing, empty strings are passed for the content and date key. The name is
        // trimmed, and the date becomes an eight-digit yyyyMMdd string with a zero-padded month
        // and day.
        viewModelScope.launch {
            try {
                (dataManager as AppDataManager).addBirthdayEntry(existing?.content ?: "", existing?.dateKey ?: "", name.trim(), DateFormatter.format(date, "yyyyMMdd"))
            } catch (e: Exception) {
                // The retry calls saveBirthday again with the same arguments, so a repeated
                // failure comes back through handleError.
                handleError(e) { saveBirthday(name, date, existing) }
            }
        }
    }

    fun deleteBirthday(birthday: Birthday) {
        viewModelScope.launch {
            try {
                (dataManager as AppDataManager).removeBirthdayEntry(birthday)
            } catch (e: Exception) {
                handleError(e) { deleteBirthday(birthday) }
            }
        }
    }

    /**
     * Settings are loaded inside a coroutine so the picker opens with the account's first day of
     * the week. With no view attached, nothing is shown and onSelected is never called.
     */
    fun showDatePicker(calendar: Calendar?, onSelected: ((Calendar) -> Unit)?) {
        viewModelScope.launch {
            dataManager.getAccountSettings().let { settings ->
                view?.showDatePicker(
                    selectedDate = calendar,
                    calendarFirstDayofWeek = settings.calendarFirstDayOfWeek,
                    onSelected = onSelected
                )
            }
        }
    }

    companion object {
        /**
         * This is an extension in the companion, so it runs against the view model it is called on
         * and uses that model's view, viewModelScope and session helpers. Logout and session
         * clearing are launched as coroutines, so they may finish after the EventBus posts and
         * showError.
         */
        fun BirthdayViewModel.handleError(
            e: Throwable,
            onRetry: () -> Unit
        ) {
            when (e) {
                is AuthenticationThrowable -> {
                    viewModelScope.launch { handleAuthenticationFailure() }

                    view?.showError(e, onRetry)
                }

                is YunoCalendarThrowable -> {
                    when (e.errorCode) {
                        // Codes 7 and 12 here call logoutUser. The same codes in a
                        // MyClientRequestException's code field call clearSession instead. Both
                        // paths post a drawer-header update and a login-state message.
                        7, 12 -> {
                            viewModelScope.launch {
                                logoutUser()
                            }
                            EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                            EventBus.getDefault()
                                .post(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))

                            view?.showError(e, onRetry)
                        }
                        else -> {
                            if (e is MyClientRequestException) {
                                when (e.code) {
                                    7, 12 -> {
                                        viewModelScope.launch {
                                            clearSession()
                                        }
                                        EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                                        EventBus.getDefault().post(
                                            ShowLoginStateEvent(
                                                getString(R.string.home_screen_logout_message)
                                            )
                                        )

                                        view?.showError(e, onRetry)
                                    }
                                    else -> {
                                        view?.showError(e, onRetry)
                                    }
                                }
                            } else {
                                view?.showError(e, onRetry)
                            }
                        }
                    }
                }

                is AuthorisationException -> {
                    // Handle specific authorization exception
                    if (e.message!!.contains("Unable to resolve host")) {
                        // A host-resolution failure is shown as a network error built from the
                        // data manager's message, with no retry callback. The return skips the
                        // generic showError.
                        view?.showNetworkError(NetworkConnectionException(dataManager.getNetworkErrorMessage()))
                        return
                    }
                    view?.showError(e, onRetry)
                }

                else -> {
                    view?.showError(e, onRetry)
                }
            }
        }
    }

    var lastQuery = ""

    var today: Calendar = Calendar.getInstance()

}
