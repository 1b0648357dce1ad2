/*
 * Saves an edited profile and then shows the new birthday. The view model's birthday is formatted
 * with the locale's date pattern and used for the text, the colour and the cached profile. It is
 * also stored in SharedPrefs as epoch milliseconds, and the drawer header is told to update. A
 * success dialog follows. Any exception hides loading and goes to onError.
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
import java.text.SimpleDateFormat

suspend fun EditProfileViewModel.updateBirthdayTask(
    userProfile: UpdateUserProfile,
    context: Activity?
) {
    try {
        val platformApi = api as CalendarRepository
        platformApi.updateUserProfile(userProfile)
        (activity as BaseActivity<*, *>?)?.hideLoading()
        val dateFormat = SimpleDateFormat(
            getString(R.string.date_format_pattern),
            platformApi.locale
        )
        val formattedDate = dateFormat.format(birthday)
        birthdayText.set(formattedDate)
        // A null context throws here after loading is already hidden, and the catch sends the
        // error to onError.
        birthdayColor.set(ContextCompat.getColor(context!!, R.color.account_text_color))
        // If profile is null it stays null, and only the displayed text changes.
        this.profile = this.profile?.copy(strBirthday = formattedDate)

        // This local copy allows the null check below, and a null birthday is saved as null.
        val birthday = birthday
        SharedPrefs.saveBirthdayDate(
            platformApi.context,
            if (birthday != null) birthday.time else null
        )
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
