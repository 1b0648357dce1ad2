package com.velrobex.yunolibrary.ui.base

import android.content.DialogInterface
import android.os.Bundle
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
import base.BaseViewModel
import com.velrobex.japancalendar.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * What the layout screens (BaseActivity) and the Compose screens (BaseComposeActivity) share: the
 * screen's component of the app's object graph, its view model attached while it lives (the screen
 * becomes its navigator), the view model's flows collected while it is started, and the loading,
 * message, error and event-tracking calls.
 */
abstract class ScreenActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /** The screen's component of the app's object graph (Hilt). */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models are made by the app's view-model factories (Hilt). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /** The screen's view model. */
    abstract val viewModel: ViewModel

    protected val dialogs by lazy { ScreenDialogs(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createContent()
        attachViewModel()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFlows(this)
            }
        }
    }

    /** Sets the screen's views up before the view model is attached (nothing for Compose screens). */
    protected open fun createContent() {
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

    //region loading and messages
    fun showLoading() = dialogs.showLoading()

    fun hideLoading() = dialogs.hideLoading()

    fun showLoadingDialog() = dialogs.showLoading()

    fun hideProgress() = dialogs.hideLoading()

    @JvmOverloads
    fun showMessageDialog(title: String?, message: String?, onDismiss: DialogInterface.OnDismissListener? = null) =
        dialogs.showMessage(title, message, onDismiss)

    fun showDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) =
        dialogs.showAlert(title, message, listener)

    fun showMessage(message: String) = dialogs.showToast(message)

    fun showToast(message: String) = dialogs.showToast(message)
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
    fun logEvent(category: String, action: String) = AnalyticsTracker.logEvent(this, category, action)

    fun trackEvent(category: String, action: String) = AnalyticsTracker.logEvent(this, category, action)
    //endregion
}
