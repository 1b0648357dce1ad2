/*
 * Fragment counterpart of the error-routing base screen, with the same routing by exception type.
 * Network errors with no message get a fixed string resource. App and authentication errors are
 * logged and then shown in a dialog. ServerErrorHandler takes server responses and calls back to
 * the base handler for the errors it leaves to it. All other errors go to the base onError, and
 * the listener overload carries the listener into the dialog or base call.
 */
package app.billing.flow

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import common.BaseFragment
import logging.logThrowable
import errors.ServerErrorHandler
import Y1.w_2
import io.ktor.client.plugins.ServerResponseException

abstract class BaseErrorFragment<T : w_2, V : CalendarSyncTask> : BaseFragment<T, V>() {

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		// Adds nothing here, and the base class's view is returned as is.
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun O() {
		super.O()
		viewModel.openMainAndFinish()
	}

	override fun onError(e: Throwable) {
		if (e is NetworkConnectionException) {
			// With a non-empty message the branch does nothing, and control reaches the final base
			// call with the original exception.
			if (!e.message.isNullOrEmpty()) {

			} else {
				super.onError(Throwable(getString(R.string.msg_400_message_empty)))
				return
			}


		} else if (e is YunoCalendarThrowable || e is AuthenticationThrowable) {

			e.printStackTrace()
			e.logThrowable()

			// Both accepted types are read as YunoCalendarThrowable for title and message, and the
			// dialog gets no click listener.
			val exception = e as YunoCalendarThrowable
			showErrorDialog(
				exception.errorTitle,
				exception.message,
				null
			)
			return

		} else if (e is ServerResponseException) {
			// The handler passes back the error to show when it does not handle it itself
			ServerErrorHandler.handle(
				requireContext(),
				e
			) { super.onError(it) }
			return

		} else if (e is MyClientRequestException) {
			super.onError(
				e
			)
			return
		}


		super.onError(e)
	}

	override fun onError(
		e: Throwable, listener: DialogInterface.OnClickListener?) {

		if (e is NetworkConnectionException) {
			if (!e.message.isNullOrEmpty()) {

			} else {
				super.onError(Throwable(getString(R.string.msg_400_message_empty)), listener)
				return
			}

		} else if (e is YunoCalendarThrowable || e is AuthenticationThrowable) {

			e.printStackTrace()
			e.logThrowable()

			val exception = e as YunoCalendarThrowable
			showErrorDialog(
				exception.errorTitle,
				exception.message,
				listener
			)
			return

		}


		super.onError(e, listener)
	}

	fun openMainAndFinish() {
		startActivity(Intent(activity, Main2Activity::class.java))
		// The null and isFinishing guard stops finish from running on an absent host or on one
		// already closing.
		if (activity != null && !activity!!.isFinishing) {
			activity!!.finish()
		}
	}
}
