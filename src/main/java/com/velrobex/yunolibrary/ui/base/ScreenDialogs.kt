package com.velrobex.yunolibrary.ui.base

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.calendar.text.UiText
import com.velrobex.japancalendar.R

/**
 * The dialogs, loading indicator and messages of one screen: at most one dialog and one loading
 * indicator are shown at a time, and both are dismissed with the screen.
 */
class ScreenDialogs(private val activity: Activity) {
    private var dialog: AlertDialog? = null
    private var loadingDialog: AlertDialog? = null

    val isLoadingShown: Boolean
        get() = loadingDialog?.isShowing == true

    /** The dialogs shown now (the loading indicator and the message or picker). */
    fun shown(): List<AlertDialog> = listOfNotNull(loadingDialog, dialog).filter { it.isShowing }

    fun showLoading() {
        if (activity.isFinishing || isLoadingShown) return
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER_VERTICAL
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(activity))
        val label = TextView(activity)
        label.text = activity.getString(R.string.please_wait)
        label.setPadding(padding, 0, 0, 0)
        content.addView(label)
        loadingDialog = AlertDialog.Builder(activity)
            .setTitle(R.string.loading)
            .setView(content)
            .setCancelable(false)
            .show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun dismissAll() {
        hideLoading()
        dismissDialog()
    }

    private fun show(builder: AlertDialog.Builder): AlertDialog? {
        if (activity.isFinishing) return null
        dismissDialog()
        return builder.show().also { dialog = it }
    }

    fun showToast(message: CharSequence) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /** A message with an OK button; [onDismiss] runs when it goes away. */
    fun showMessage(title: CharSequence?, message: CharSequence?, onDismiss: DialogInterface.OnDismissListener? = null) {
        show(
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
        )
    }

    /** A message with an OK button that runs [onOk]. */
    fun showAlert(title: CharSequence?, message: CharSequence?, onOk: DialogInterface.OnClickListener?) {
        show(
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
        )
    }

    /**
     * A question with a positive and (when [negativeText] is not blank) a negative button; a
     * blank title or message is left out.
     */
    fun showConfirm(
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence,
        negativeText: CharSequence?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?,
        cancelable: Boolean = true
    ) {
        val builder = AlertDialog.Builder(activity)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() }
        if (!title.isNullOrBlank()) builder.setTitle(title)
        if (!message.isNullOrBlank()) builder.setMessage(message)
        if (!negativeText.isNullOrBlank()) builder.setNegativeButton(negativeText) { _, _ -> onNegative?.invoke() }
        show(builder)
    }

    /** A list of [items]; [onPicked] gets the index of the one picked. */
    fun showList(title: CharSequence?, items: List<CharSequence>, onPicked: (Int) -> Unit) {
        show(
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items.toTypedArray()) { _, which -> onPicked(which) }
        )
    }

    fun text(text: UiText?): String? = text?.asString(activity)

    /** The error [e] with an OK button ([listener] runs on OK). */
    fun showError(e: Throwable, listener: DialogInterface.OnClickListener?) {
        hideLoading()
        val message = e.message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.error_generic)
        showAlert(activity.getString(R.string.error_title), message, listener)
    }

    /** The error [e] with a retry button that runs [retry]. */
    fun showRetryError(e: Throwable, retry: () -> Unit) {
        hideLoading()
        val message = e.message?.takeIf { it.isNotBlank() } ?: activity.getString(R.string.error_generic)
        showConfirm(
            activity.getString(R.string.error_title), message,
            activity.getString(R.string.retry), activity.getString(android.R.string.cancel),
            retry, null
        )
    }
}
