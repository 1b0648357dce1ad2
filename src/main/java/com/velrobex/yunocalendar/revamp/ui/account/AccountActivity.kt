/*
 * Wires each account button to a view-model call or a suspend action, often behind a one-field
 * text dialog. Name edits and email verification show loading first. Suspend actions run in the
 * lifecycle scope and are cancelled with the activity. The profile is fetched on each create, and
 * the screen closes on logout or when no user is signed in.
 */
package com.velrobex.yunocalendar.revamp.ui.account

import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.account.DeleteAccountAction
import app.account.ShowDatePickerAction
import app.account.ShowResponseMessageAction
import app.account.fetchUserProfile
import app.account.launchNameUpdate
import app.calendar.loaders.isLoggedIn
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.AccountBinding
import kotlinx.coroutines.launch
import prefs.PreferenceUtils

/**
 * The signed-in user's account: the profile (email, name, birthday), editing the name and the
 * birthday, verifying the email, logging out (here or on all devices) and deleting the account.
 */
@AndroidEntryPoint
class AccountActivity : BaseActivity<AccountBinding, AccountViewModel>(), AccountNavigator {
    override val C_TAG = "AccountActivity"

    override val layoutId: Int = R.layout.activity_account

    /**
     * Scoped to this activity through the viewModels delegate, so the same instance outlives a
     * rotation.
     */
    override val viewModel: AccountViewModel by viewModels()

    /** The app's preferences (the birthday kept on this device). */
    val prefs: SharedPreferences
        get() = PreferenceUtils.getSharedPreferences(this)

    fun getAccountViewModel(): AccountViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.account_title)
        trackScreenName("Account Screen")
        val binding = mViewDataBinding
        binding.buttonEditName.setOnClickListener {
            // Prefills the dialog with the current name; while the profile is still null, the
            // field starts empty.
            askText(getString(R.string.account_edit_name), null, InputType.TYPE_CLASS_TEXT, viewModel.profile?.name) { name ->
                // A blank name or the current one changes nothing (the rule of AccountScreenCallback, type 2).
                if (name.isNotBlank() && name != viewModel.profile?.name) {
                    // Loading is shown only for a name that will actually be sent.
                    showLoading()
                    viewModel.launchNameUpdate(name)
                }
            }
        }
        binding.buttonEditBirthday.setOnClickListener {
            lifecycleScope.launch { ShowDatePickerAction(viewModel).invoke() }
        }
        binding.buttonVerifyEmail.setOnClickListener {
            showLoading()
            // If the email field holds null, an empty string is passed.
            lifecycleScope.launch { ShowResponseMessageAction(viewModel, viewModel.email.get().orEmpty()).invoke() }
        }
        // Both logouts start at once, without a confirmation dialog.
        binding.buttonLogout.setOnClickListener { viewModel.logout() }
        binding.buttonLogoutAllDevices.setOnClickListener { viewModel.logoutFromAllDevices() }
        binding.buttonDeleteAccount.setOnClickListener {
            // The password field masks input, and the entered text, even if empty, goes straight
            // to DeleteAccountAction.
            askText(
                getString(R.string.account_delete_account), getString(R.string.account_delete_account_message),
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, null
            ) { password -> lifecycleScope.launch { DeleteAccountAction(viewModel, password).invoke() } }
        }
        // Loads the profile each time the activity is created, including after a configuration
        // change.
        viewModel.fetchUserProfile()
    }

    /** A dialog with one text field; [onDone] gets the text entered. */
    private fun askText(title: String, message: String?, inputType: Int, text: String?, onDone: (String) -> Unit) {
        // The same layout serves plain text and password entry; only inputType differs.
        val content = View.inflate(this, R.layout.dialog_password, null)
        val input = content.findViewById<EditText>(R.id.editTextDialogInput)!!
        input.inputType = inputType
        // Null text leaves the field empty.
        input.setText(text)
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDone(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The email is verified: the user is told so. */
    fun continueWithEmail(email: String) = showMessage(getString(R.string.account_email_verified, email))

    override fun showContent() {
        // If no user is signed in, the screen closes instead.
        if (!viewModel.dataManager.isLoggedIn()) finish()
    }

    /**
     * Logging out closes the account screen.
     */
    override fun onLogout() = finish()
}
