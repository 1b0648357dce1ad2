package app.account

import android.annotation.SuppressLint
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// The account screen's calls on the data manager and its view model under the names its actions
// use; each does its job through the existing members.

/** This device's id (Android's id of the app on the device). */
@SuppressLint("HardwareIds")
fun CalendarApi.getDeviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/** The backend client. */
val CalendarApi.remoteSource get() = (this as CalendarRepository).remoteSource

/** The store of the account's data kept on this device. */
val CalendarApi.store: CalendarApi get() = this

/** The signed-in account's status; its message says what is still due. */
suspend fun CalendarApi.checkAccountStatus(): ApiResponse<Any> = remoteSource.checkAccountStatus()

/** Mails the verification link to [email]. */
suspend fun CalendarApi.sendVerificationEmail(email: String): ApiResponse<Any> =
    remoteSource.sendVerificationEmail(RequestResetPasswordRequest(email))

/** Ends the session on the server: 1 this device, 2 all devices. */
suspend fun CalendarApi.logout(devices: Int) = (this as CalendarRepository).logout(devices)

/** Runs [action] on [store]. */
fun prefs.PreferenceUtils.runWith(store: CalendarApi, action: (Any?) -> Unit) = action(store)

fun AccountViewModel.fetchUserProfile() {
    val screen = activity as? android.app.Activity ?: return
    viewModelScope.launch { FetchUserProfileAction(this@fetchUserProfile, screen).invoke() }
}

fun AccountViewModel.verifyEmail(email: String) {
    view?.showLoading()
    viewModelScope.launch { VerifyEmailAction(this@verifyEmail, email).invoke() }
}

fun AccountViewModel.resendVerifyEmail() = verifyEmail(email.get().orEmpty())

fun AccountViewModel.launchNameUpdate(name: String) {
    viewModelScope.launch {
        updateNameTask(UpdateUserProfile(name = name), name, activity as android.app.Activity?)
    }
}

fun AccountViewModel.launchBirthdayUpdate(date: LocalDate) {
    val calendar = Calendar.getInstance()
    calendar.clear()
    calendar.set(date.year, date.monthNumber - 1, date.dayOfMonth)
    birthday = calendar.time
    val text = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
    viewModelScope.launch {
        updateBirthdayTask(UpdateUserProfile(strBirthday = text), activity as android.app.Activity?)
    }
}
