/*
 * Fetches the user profile from the repository, which must be a CalendarRepository, and updates
 * the presenter. When data is present, it stores the profile and binds it through
 * AccountViewModel. When data is absent, it posts an ActivityTask to the activity window and shows
 * content.
 */
package app.account

import android.app.Activity
import app.base.ActivityTask
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel
import com.velrobex.yunolibrary.ui.base.BaseActivity

class FetchUserProfileAction(private val presenter: AccountPresenter, private val activity: Activity) {
    suspend fun invoke() {
        try {
            val userProfileResponse = (presenter.repository as CalendarRepository).fetchUserProfile()
            // Loading is cleared before the data check, so it ends false on both branches and also
            // in the catch.
            presenter.setLoading(false)
            if (userProfileResponse.data != null) {
                presenter.profile = userProfileResponse.data!!
                AccountViewModel.bindProfile(presenter, presenter.profile!!, activity)
            } else {
                presenter.view?.let { view ->
                    val baseActivity = view as BaseActivity<*, *>
                    // The task is not posted while the activity is finishing.
                    if (!baseActivity.isFinishing) {
                        baseActivity.window.decorView.post(ActivityTask(baseActivity, false, 0))
                    }
                }
                presenter.view?.showContent()
            }

            // This is reached whenever no exception is thrown, whether or not the data was null.
            presenter.setDataLoaded(true)
            presenter.view?.hideLoading()
        } catch (ex: Exception) {
            presenter.view?.hideLoading()
            presenter.setLoading(false)
            presenter.handleErrorWithRetry(ex, presenter::fetchUserProfile)
        }
    }
}
