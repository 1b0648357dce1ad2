package com.velrobex.yunolibrary.ui.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsTracker
import app.calendar.loaders.ActivityHolder
import app.calendar.text.StringResource
import app.calendar.text.UiText
import base.BaseViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrobex.japancalendar.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The base of the Compose screens: attaches the screen's view model (the screen becomes its
 * navigator), collects its flows while the screen is started, and gives the subclasses the
 * loading indicator, messages, dialogs, list pickers, error display and analytics calls.
 */
abstract class BaseComposeActivity : AppCompatActivity(), ActivityHolder, GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The screen's component of the app's object graph (Hilt). */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models are made by the app's view-model factories (Hilt). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)


    /** The screen's view model. */
    abstract val viewModel: ViewModel

    private val dialogs by lazy { ScreenDialogs(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachViewModel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFlows(this)
            }
        }
    }

    override fun onDestroy() {
        dialogs.dismissAll()
        detachViewModel()
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun attachViewModel() {
        (viewModel as? BaseViewModel<Any?>)?.attach(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun detachViewModel() {
        val model = viewModel as? BaseViewModel<Any?> ?: return
        if (model.navigator === this) model.attach(null)
    }

    /**
     * Starts the collectors of this screen in [coroutineScope] (which lives while the screen is
     * started) and returns their jobs. The base collects the view model's loading state.
     */
    open suspend fun collectFlows(coroutineScope: CoroutineScope): List<Job> {
        val jobs = ArrayList<Job>()
        val model = viewModel as? BaseViewModel<*>
        if (model != null) {
            jobs.add(coroutineScope.launch {
                model.loadingFlow.collect { loading -> if (loading) showLoading() else hideLoading() }
            })
        }
        return jobs
    }

    //region loading
    fun showLoading() = dialogs.showLoading()

    fun hideLoading() = dialogs.hideLoading()

    fun showLoadingDialog() = dialogs.showLoading()

    fun showProgress() = dialogs.showLoading()

    fun dismissProgress() = dialogs.hideLoading()

    fun hideProgress() = dialogs.hideLoading()
    //endregion

    //region messages and dialogs
    fun getContext(): Context = this

    fun getAppContext(): Context = applicationContext

    fun showToast(message: String) = dialogs.showToast(message)

    fun showToast(@StringRes resId: Int) = dialogs.showToast(getString(resId))

    fun showMessage(message: String) = dialogs.showToast(message)

    fun showMessage(@StringRes resId: Int) = dialogs.showToast(getString(resId))

    fun showMessage(title: String?, message: String?) = dialogs.showMessage(title, message)

    fun showMessageDialog(title: UiText, message: UiText) = dialogs.showMessage(dialogs.text(title), dialogs.text(message))

    @JvmOverloads
    fun showMessageDialog(title: String?, message: String?, onDismiss: DialogInterface.OnDismissListener? = null) =
        dialogs.showMessage(title, message, onDismiss)

    fun showDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) =
        dialogs.showAlert(title, message, listener)

    /** A message with an OK button that runs [onOk]. */
    fun showAlertDialog(title: UiText, message: UiText, onOk: () -> Unit) =
        dialogs.showAlert(dialogs.text(title), dialogs.text(message)) { _, _ -> onOk() }

    /** A question: [subtitle] (when given) heads the message, [cancel] names the negative button. */
    fun showAlertDialog(
        title: UiText,
        subtitle: UiText?,
        message: UiText,
        ok: UiText,
        cancel: UiText?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?,
        cancelable: Boolean
    ) {
        val body = listOfNotNull(dialogs.text(subtitle), dialogs.text(message)).joinToString("\n\n")
        dialogs.showConfirm(dialogs.text(title), body, dialogs.text(ok)!!, dialogs.text(cancel), onPositive, onNegative, cancelable)
    }

    /** A question with [positiveText] and (when not blank) [negativeText] buttons. */
    fun showConfirmDialog(
        title: String?,
        message: String?,
        positiveText: String,
        negativeText: String?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) = dialogs.showConfirm(title, message, positiveText, negativeText, onPositive, onNegative)

    /** A list of [items] under [title]; [onPicked] gets the index picked. */
    fun showListPicker(title: StringResource, items: List<UiText>, onPicked: (Int) -> Unit) =
        dialogs.showList(dialogs.text(title), items.map { it.asString(this) }, onPicked)

    fun showSelectionDialog(title: UiText, items: List<UiText>, onPicked: (Int) -> Unit) =
        dialogs.showList(dialogs.text(title), items.map { it.asString(this) }, onPicked)

    fun dismissDialog() = dialogs.dismissDialog()

    /** Draws the screen again (after a change that its state does not carry, e.g. purchases). */
    fun refreshUi() = recreate()
    //endregion

    //region errors
    open fun onError(e: Throwable) = showError(e, null)

    open fun onError(e: Throwable, listener: DialogInterface.OnClickListener?) = showError(e, listener)

    @JvmOverloads
    open fun showError(e: Throwable, listener: DialogInterface.OnClickListener? = null) = dialogs.showError(e, listener)

    /** Shows [e] with a retry button that runs [retry]. */
    open fun showRetryError(e: Throwable, retry: () -> Unit) = dialogs.showRetryError(e, retry)

    /** A failed request for lack of a connection. */
    open fun onNetworkError(e: Throwable) = showError(Exception(getString(R.string.network_error_message), e), null)

    fun showErrorDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) =
        dialogs.showAlert(title ?: getString(R.string.error_title), message, listener)
    //endregion

    //region analytics
    fun getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

    fun logEvent(category: String, action: String) = AnalyticsTracker.logEvent(this, category, action)

    fun trackEvent(category: String, action: String) = AnalyticsTracker.logEvent(this, category, action)

    fun track(category: String, action: String) = AnalyticsTracker.logEvent(this, category, action)

    fun trackClick(category: String, action: String) = AnalyticsTracker.logEvent(this, category, action)

    fun logScreenView(screenName: String) = AnalyticsTracker.trackScreen(this, screenName, javaClass.simpleName)

    fun trackScreen(screenName: String) = logScreenView(screenName)
    //endregion

    companion object {
        /** The dialog options a screen passes when it has none of its own. */
        const val DEFAULT_DIALOG_FLAGS = 0
    }
}
