/*
 * Saves an edited profile and then shows the new name in the view model's observable fields. It
 * also updates the cached profile copy, refreshes the drawer header and shows a success dialog.
 * Any exception hides loading and goes to onError.
 */
package app.account

import com.velrobex.japancalendar.R

import android.app.Activity
import androidx.core.content.ContextCompat
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunolibrary.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

suspend fun EditProfileViewModel.updateNameTask(
    userProfile: UpdateUserProfile,
    nameValue: String,
    context: Activity?
) {
    try {
        val platformApi = api as CalendarRepository
        platformApi.updateUserProfile(userProfile)
        (activity as BaseActivity<*, *>?)?.hideLoading()
        name.set(nameValue)
        // A null context throws here after loading is already hidden, and the catch sends the
        // error to onError.
        nameColor.set(ContextCompat.getColor(context!!, R.color.account_text_color))
        // If profile is null it stays null, and only the name field is updated.
        this.profile = this.profile?.copy(name = nameValue)

        EventBus.getDefault().post(
            UpdateDrawerHeaderEvent()
        )
        (activity as BaseActivity<*, *>?)?.showDialog(
            getString(R.string.account_update_success_title),
            getString(R.string.account_update_success_message),
            null
        )
    } catch (exception: Exception) {
        (activity as BaseActivity<*, *>?)?.hideLoading()
        onError(exception)
    }
}
