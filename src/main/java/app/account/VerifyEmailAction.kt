/*
 * Asks the repository, cast to CalendarApi, to send a verification email to the given address and
 * hides loading. A non-empty message is shown in a dialog whose button calls
 * presenter.resendVerifyEmail(); otherwise VerifyAccountActivity is started with the email.
 */
package app.account

import android.content.DialogInterface
import android.text.TextUtils
import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity

class VerifyEmailAction(private val presenter: AccountPresenter, private val email: String) {
    suspend fun invoke() {
        try {
            val verifyResendVerifyEmailReponse = (presenter.repository as CalendarApi).sendVerificationEmail(email)

            presenter.view?.hideLoading()


            if(!TextUtils.isEmpty(verifyResendVerifyEmailReponse.message)){
                presenter.view?.showDialog(
                    "",
                    verifyResendVerifyEmailReponse.message,
                    DialogInterface.OnClickListener { _, _ ->
                        presenter.resendVerifyEmail()
                    }
                )
            }else{
                // With a null view nothing is started, and a view that is not an AccountActivity
                // makes the cast throw into the catch below.
                presenter.view?.let { view ->
                    VerifyAccountActivity.start(view as AccountActivity, email)
                }
            }
        } catch (e: Exception) {
            presenter.view?.hideLoading()
            presenter.handleError(e)
        }
    }
}
