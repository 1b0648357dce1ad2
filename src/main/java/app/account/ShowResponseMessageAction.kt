/*
 * Checks the account status through the repository, cast to CalendarApi, and hides loading. A
 * non-empty response message is shown in a dialog whose button calls presenter.verifyEmail(email);
 * otherwise the AccountActivity continues with the email.
 */
package app.account

import android.content.DialogInterface
import android.text.TextUtils
import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity

class ShowResponseMessageAction(private val presenter: AccountPresenter, private val email: String) {
    suspend fun invoke() {
        try {
            val response = (presenter.repository as CalendarApi).checkAccountStatus()

            presenter.view?.hideLoading()

            // TextUtils.isEmpty treats null and "" alike, so both go to continueWithEmail.
            if(!TextUtils.isEmpty(response.message)){
                presenter.view?.showDialog(
                    "",
                    response.message,
                    DialogInterface.OnClickListener { _, _ ->
                        presenter.verifyEmail(email)
                    }
                )
            }else{
                (presenter.view as AccountActivity?)?.continueWithEmail(email)
            }
        } catch (e: Exception) {
            presenter.view?.hideLoading()
            presenter.handleError(e)
        }
    }
}
