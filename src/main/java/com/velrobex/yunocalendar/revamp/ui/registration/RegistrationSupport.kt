package com.velrobex.yunocalendar.revamp.ui.registration

import android.text.TextUtils
import android.util.Patterns
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.account.sendVerificationEmail
import app.date.toLocalDate
import app.date.today
import app.dialog.showDatePicker
import app.listener.DatePickerListener
import app.picker.DatePickerFragment
import app.ui.routing.MultiRoleHandler
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.data.ResultStatus
import com.velrobex.auth.YunoUser
import com.velrobex.japancalendar.R
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import java.util.Date

/** The year the birthday pickers start on (1980, as the account screen's picker). */
val CalendarApi.defaultCalendarYear: Int
    get() = 1980

/** Shows [calendar] as the form's date; [isTriggerFirstTime] also keeps it on this device. */
fun RegistrationViewModel.initCalendarDate(calendar: Date, isTriggerFirstTime: Boolean) =
    updateSelectedDate(calendar, isTriggerFirstTime)

/** Signs up with the sign-in service's [user]; the screen closes once the account exists. */
suspend fun RegistrationViewModel.registerWithYunoUser(user: YunoUser) {
    val result = (dataManager as CalendarRepository).loginWithThirdParty(user.email!!, user.idToken.orEmpty())
    actionHandler?.hideLoading()
    val loginResult = MultiRoleHandler(actionHandler, 12)
    if (result.status == ResultStatus.SUCCESS) {
        loginResult.onLoginSuccess(user)
        finishScreen()
    } else loginResult.onLoginError(result.exception?.message)
}

/** Creates the account of the form and sends its verification email, then opens the verification screen. */
fun RegistrationActivity.register() {
    val email = viewModel.email.get().orEmpty().trim()
    val password = viewModel.password.get().orEmpty()
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        viewModel.handleError(Throwable(getString(R.string.auth_form_error_message_email)))
        return
    }
    if (TextUtils.isEmpty(password)) {
        viewModel.handleError(Throwable(getString(R.string.auth_form_error_message_password)))
        return
    }
    showLoading()
    viewModel.viewModelScope.launch {
        try {
            val repository = viewModel.dataManager as CalendarRepository
            repository.registerAccount(email, password, viewModel.nickname.get().orEmpty(), viewModel.selectedDate ?: Date())
            repository.sendVerificationEmail(email)
            hideLoading()
            openVerifyAccount(email)
        } catch (e: Exception) {
            hideLoading()
            viewModel.handleError(e)
        }
    }
}

/** Opens the date picker (1900 to today) on the form's date; the picked date becomes the form's. */
fun RegistrationActivity.showBirthdayPicker() {
    val selected = (viewModel.selectedDate ?: Date()).time.toLocalDate()
    showDatePicker(supportFragmentManager, DatePickerFragment.newInstance(), 0, selected, LocalDate(1900, 1, 1), LocalDate.today(), DatePickerListener(this, 7))
}

/** Lets the user pick the country calling code of the phone number. */
fun RegistrationActivity.showCountryCodePickerDialog() {
    val codes = resources.getStringArray(R.array.country_calling_codes)
    AlertDialog.Builder(this).setItems(codes) { _, which ->
        val code = codes[which].substringBefore(' ')
        findViewById<TextView>(R.id.textViewChangeCountryCode)!!.text = code
        viewModel.phone.set(code)
    }.show()
}
