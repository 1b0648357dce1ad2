package app.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.annotation.StringRes
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.ScreenDialogs

/**
 * The base of the presenters: a presenter is attached to a screen ([getActivity]) with its view
 * [view] and view model [viewModel], and shows errors over that screen.
 */
abstract class BasePresenter<T, V : Any> {

    var view: T? = null

    lateinit var viewModel: V

    /** Set once the presenter has been detached from its screen. */
    var detached: Boolean = false

    private var activity: Activity? = null
    private var dialogs: ScreenDialogs? = null

    open fun onAttach(activity: Activity, view: T, viewModel: V) {
        this.activity = activity
        this.view = view
        this.viewModel = viewModel
        this.dialogs = ScreenDialogs(activity)
        detached = false
    }

    open fun onDetach() {
        detached = true
        dialogs?.dismissAll()
        dialogs = null
        view = null
        activity = null
    }

    fun getActivity(): Activity? = activity

    fun getContext(): Context? = activity

    fun getString(@StringRes resId: Int): String = activity!!.getString(resId)

    fun startActivity(intent: Intent) {
        activity?.startActivity(intent)
    }

    open fun onError(e: Throwable) = showError(e, null)

    open fun showError(e: Throwable, listener: DialogInterface.OnClickListener?) {
        dialogs?.showError(e, listener)
    }

    fun showErrorDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {
        val screen = activity ?: return
        dialogs?.showAlert(title ?: screen.getString(R.string.error_title), message, listener)
    }
}
