package com.velrobex.yunolibrary.ui.base

import android.content.Context
import androidx.annotation.StringRes
import analytics.AnalyticsTracker
import app.calendar.loaders.ActivityHolder
import app.calendar.text.StringResource
import app.calendar.text.UiText
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The base of the Compose screens: attaches the screen's view model (the screen becomes its
 * navigator), collects its flows while the screen is started, and gives the subclasses the
 * loading indicator, messages, dialogs, list pickers, error display and analytics calls.
 */
abstract class BaseComposeActivity : ScreenActivity(), ActivityHolder {

    //region loading
    fun showProgress() = dialogs.showLoading()

    fun dismissProgress() = dialogs.hideLoading()
    //endregion

    //region messages and dialogs
    fun getContext(): Context = this

    fun getAppContext(): Context = applicationContext

    fun showToast(@StringRes resId: Int) = dialogs.showToast(getString(resId))

    fun showMessage(@StringRes resId: Int) = dialogs.showToast(getString(resId))

    fun showMessage(title: String?, message: String?) = dialogs.showMessage(title, message)

    fun showMessageDialog(title: UiText, message: UiText) = dialogs.showMessage(dialogs.text(title), dialogs.text(message))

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

    //region analytics
    fun getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(this)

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
