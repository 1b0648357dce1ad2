package app.account

import android.app.Activity
import app.base.ActivityTask
import app.calendar.data.CalendarApi
import com.velrobex.yunolibrary.ui.base.BaseActivity

/**
 * Loads the profile and binds it to the activity. The loading flag is cleared on both the success
 * and the failure paths.
 */
class FetchUserProfileAction(private val presenter: AccountPresenter, private val activity: Activity) {
    suspend fun invoke() {
        try {
            val userProfileResponse = (presenter.repository as CalendarApi).getUserProfile()
            presenter.setLoading(false)
            if (userProfileResponse.data != null) {
                presenter.userProfile = userProfileResponse.data!!
                presenter.bind(presenter.userProfile, activity)
            } else {
                presenter.view?.let { view ->
                    val baseActivity = view as BaseActivity
                    if (!baseActivity.isFinishing) {
                        val dialogs = baseActivity.dialogs()
                        dialogs.handler.post(dialogs.wrap(ActivityTask(baseActivity, false, 0)))
                    }
                }
                presenter.view?.showContent()
            }

            // Success is set whether or not data came back.
            presenter.setSuccess(true)
            presenter.view?.hideLoading()
        } catch (ex: Exception) {
            presenter.view?.hideLoading()
            presenter.setLoading(false)
            // fetchUserProfile is passed along with the error.
            presenter.handleError(ex, presenter::fetchUserProfile)
        }
    }
}
