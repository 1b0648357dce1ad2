/*
 * Holds the account screen's data-bound state and runs logout. bindProfile copies a UserProfile
 * into the observable fields, putting in placeholder labels and an alert colour where the name or
 * birthday is missing. logout and logoutFromAllDevices show loading and then call
 * dataManager.logout in viewModelScope. On success they clear the session, post two EventBus
 * events and call view.onLogout. On any exception they hide loading and pass it to onError.
 */
package com.velrobex.yunocalendar.revamp.ui.account

import androidx.databinding.ObservableField
import app.account.logout
import android.app.Activity
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import hn.AppDataManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.viewModelScope
import yn.BaseViewModel
import zj.CalendarCellDetailsView
import java.text.SimpleDateFormat
import java.util.Date

class AccountViewModel(
        dataManager: AppDataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<AccountNavigator>(
        dataManager,
        schedulerProvider
) {
    val email = ObservableField("")
    val name = ObservableField("")
    val birthdayText = ObservableField("")
    val photoUrl = ObservableField("")
    var birthday: Date? = null
    val isEmailLogin = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val searchQuery = ObservableField("")
    var query = ""
    /**
     * Starts with the default text colour from resources. bindProfile resets it to the activity's
     * default on every bind.
     */
    val nameColor = ObservableInt(CalendarCellDetailsView.getDefaultTextColor(resources))
    val birthdayColor = ObservableInt(CalendarCellDetailsView.getDefaultTextColor(resources))
    var profile: UserProfile? = null

    /**
     * The model starts disabled and loading. Neither logout path nor bindProfile changes these two
     * flags.
     */
    init {
        setEnabled(false)
        setLoading(true)
    }


    /**
     * Same flow as logout() except for the argument to logout. The local session is cleared
     * only after the remote call succeeds. On failure the session stays and the error goes to
     * onError.
     */
    fun logoutFromAllDevices() {
        view?.showLoading()
        viewModelScope.launch {
            try {
                // The argument 2 is the only difference from logout, which passes 1.
                dataManager.logout(2)
                view?.hideLoading()
                clearSession()
                // Both events are posted only after clearSession has run, so a failed remote call
                // posts neither.
                EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                EventBus.getDefault().post(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                view?.onLogout()
            } catch (t: Exception) {
                view?.hideLoading()
                onError(t)
            }
        }


    }

    /**
     * If dataManager.logout(1) throws, the steps after it are skipped. The session, the events and
     * onLogout are then untouched, and onError gets the exception.
     */
    fun logout() {
        view?.showLoading()
        viewModelScope.launch {
            try {
                dataManager.logout(1)
                view?.hideLoading()
                clearSession()
                EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                EventBus.getDefault().post(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                view?.onLogout()
            } catch (t: Exception) {
                view?.hideLoading()
                onError(t)
            }
        }

    }

    companion object {
        @JvmStatic
        fun bindProfile(model: AccountViewModel, profile: UserProfile, activity: Activity) {
            // Resetting both colours first matters when the model is bound again. Without it, an
            // alert colour from an earlier empty-name or no-birthday bind would stick.
            model.nameColor.set(CalendarCellDetailsView.getDefaultTextColor(activity))
            model.birthdayColor.set(CalendarCellDetailsView.getDefaultTextColor(activity))

            model.email.set(profile.email)
            // TextUtils.isEmpty counts both null and "" as empty. A name of "" therefore shows the
            // empty-name label in the alert colour.
            if (!TextUtils.isEmpty(profile.name)) {
                model.name.set(profile.name)
            } else {
                model.name.set(model.getString(R.string.account_screen_empty_name_label))
                model.nameColor.set(ContextCompat.getColor(activity, R.color.alert_text_color))
            }
            profile.birthday?.let {
                // Formats with the pattern from resources in dataManager's locale. A null birthday
                // takes the run branch below.
                model.birthdayText.set(SimpleDateFormat(model.resources.getString(R.string.date_format_pattern), model.dataManager.locale).format(it))
            }
                    ?: run {
                        model.birthdayText.set(model.getString(R.string.account_screen_empty_dob_label))
                        model.birthdayColor.set(ContextCompat.getColor(activity, R.color.alert_text_color))
                    }
            // The photo is set only when both the URL and the name are non-empty. Otherwise
            // photoUrl keeps its previous value, which starts as "".
            if (!TextUtils.isEmpty(profile.profilePhotoUrl) && !TextUtils.isEmpty(profile.name)) {
                model.photoUrl.set(profile.profilePhotoUrl)
            }
            // True only for an exact, case-sensitive "EMAIL_PASSWORD". A null or empty loginType
            // gives false.
            model.isEmailLogin.set(!profile.loginType.isNullOrEmpty() && profile.loginType.contentEquals(
                    "EMAIL_PASSWORD"
            ))
        }
    }
}
