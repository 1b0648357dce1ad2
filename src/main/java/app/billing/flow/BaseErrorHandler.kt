/*
 * Routes presenter errors to the view by exception type, and falls back to BasePresenter for
 * anything it does not handle. onError and showError run the same checks. A
 * NetworkConnectionException without a message is swapped for the no-internet string.
 * YunoCalendarThrowable and AuthenticationThrowable are logged and shown through showErrorDialog
 * with their title and message. onError also passes ServerResponseException to
 * ServerResponseHandler. navigateToMain opens Main2Activity and finishes the current activity.
 */
package app.billing.flow

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import app.base.BasePresenter
import app.logging.ErrorLogger
import app.network.ServerResponseHandler
import app.ui.ErrorView
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import io.ktor.client.plugins.ServerResponseException

abstract class BaseErrorHandler<T : ErrorView, V : BaseViewModel> : BasePresenter<T, V>() {

    /**
     * Sets the detached flag before asking the view model to navigate to main; because the method
     * is final, subclasses cannot change this order.
     */
    final override fun onDetach() {
        detached = true
        viewModel.navigateToMain()
    }

    final override fun onError(e: Throwable) {
        if (e is NetworkConnectionException) {
            // Without a message, show the generic no-connection text instead
            if (TextUtils.isEmpty(e.message)) {
                super.onError(Throwable(getString(R.string.str_no_internet)))
                return
            }

        } else if (e is YunoCalendarThrowable || e is AuthenticationThrowable) {

            // The error is printed and sent to ErrorLogger before the dialog opens, and the method
            // then returns without calling the superclass.
            e.printStackTrace()
            ErrorLogger.logError(e)
            val ex = e as YunoCalendarThrowable

            showErrorDialog(
                ex.errorTitle,
                ex.message,
                null
            )

            return

        } else if (e is ServerResponseException) {
            // Only what ServerResponseHandler passes to this callback reaches the superclass's
            // onError.
            ServerResponseHandler.handle(getContext(), e) {
                super.onError(it)
            }
            return
        } else if (e is MyClientRequestException) {
            super.onError(e)
            return
        }

        // Reached for unlisted types, and also for a NetworkConnectionException that already has a
        // message.
        super.onError(e)
    }

    /**
     * Same routing as onError but with no server-response case; the listener is passed on to the
     * dialog or to the superclass.
     */
    final override fun showError(e: Throwable, listener: DialogInterface.OnClickListener?) {
        if (e is NetworkConnectionException) {
            if (TextUtils.isEmpty(e.message)) {
                super.showError(
                    Throwable(getString(R.string.str_no_internet)),
                    listener
                )
                return
            }

        } else if (e is YunoCalendarThrowable || e is AuthenticationThrowable) {

            e.printStackTrace()
            ErrorLogger.logError(e)
            val ex = e as YunoCalendarThrowable
            showErrorDialog(
                ex.errorTitle,
                ex.message,
                listener
            )
            return
        }

        super.showError(e, listener)
    }

    fun navigateToMain() {
        var intent = Intent(getActivity(), Main2Activity::class.java)
        startActivity(intent)

        // After Main2Activity starts, finishes the current activity, unless there is no activity
        // or it is already finishing.
        val activity = getActivity();
        if(activity != null) {
            if (!activity.isFinishing()) {
                activity.finish()
            }
        }
    }
}
