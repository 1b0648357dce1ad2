/*
 * Runs the account, login, verification, registration and referral activities under Robolectric
 * against a backend started for each test, using the app graph's repository to register and log in
 * directly whenever a test needs an account ready. Screens are launched from the intents other
 * screens start and read through shadows, and waitFor polls for results that arrive later.
 * tearDown settles pending work, signs the sign-in client out and stops the backend, so a test's
 * sign-in is undone before the next test. Session counts from the backend show how many devices
 * each logout leaves signed in.
 */
package com.velrobex.yunocalendar.revamp.ui.account

import StartApp
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.calendar.data.CalendarRepository
import app.calendar.loaders.isLoggedIn
import backend.StandInBackend
import com.velrobex.auth.YunoAuthClient
import com.velrobex.auth.YunoUser
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralActivity
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationActivity
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PreferenceUtils

/** The account, sign-in, verification, registration and referral screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private lateinit var backend: StandInBackend
    /**
     * The email that signedIn registers and that most assertions check.
     */
    private val email = "aiko@example.com"

    @Before
    fun setUp() {
        backend = StartApp.startBackend()
    }

    @After
    fun tearDown() {
        StartApp.settle(500)
        YunoAuthClient.getInstance(RuntimeEnvironment.getApplication()).signOut(null)
        StartApp.stopBackend(backend)
    }

    private fun dataManager(): CalendarRepository =
        (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    /** An email account (born 1 Feb 1990) that is signed in on this device. */
    private fun signedIn(): CalendarRepository {
        val repository = dataManager()
        // clear() resets every field first, so the birthday has no time of day taken from the
        // current clock.
        val birthday = Calendar.getInstance().apply { clear(); set(1990, Calendar.FEBRUARY, 1) }.time
        runBlocking {
            // The email is marked verified before the login, because an unverified login goes to
            // verification instead of signing in.
            repository.registerAccount(email, "secret1", "Aiko", birthday)
            backend.setEmailVerified(email, true)
            repository.loginWithEmailPassword(email, "secret1")
        }
        return repository
    }

    /**
     * By default the intent simply targets the class being launched.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Waits (up to 10 s) until [value] gives something other than null or false. */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        // Ten-second deadline, counted from the first call.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val result = value()
            // false counts as not yet, so boolean predicates can be passed; any other non-null
            // value, such as an Intent, is returned.
            if (result != null && result != false) return result
            // Past the deadline check throws IllegalStateException naming what was awaited, which
            // fails the test.
            check(System.currentTimeMillis() < end) { "no $what" }
            StartApp.settle(100)
        }
    }

    /**
     * nextStartedActivity is null until a start happens and removes the start it returns, so each
     * started intent is read once.
     */
    private fun started(activity: Activity): Intent = waitFor("screen started") { shadowOf(activity).nextStartedActivity }

    private fun accountScreen(): AccountActivity {
        val activity = launch(AccountActivity::class.java)
        // The email appearing in the view is the sign that the profile has loaded.
        waitFor("profile") { activity.findViewById<TextView>(R.id.textViewEmail)!!.text.toString() == email }
        return activity
    }

    /**
     * The cast throws if the latest dialog is not an AlertDialog.
     */
    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** The message of the dialog shown now (null: none, or the loading indicator). */
    private fun dialogMessage(): String? =
        latestDialog().takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Types [text] into the latest dialog's field and confirms it. */
    private fun answerDialog(text: String) {
        val dialog = latestDialog()
        // Fills the single input field of the app's text dialog before confirming with the
        // positive button.
        dialog.findViewById<EditText>(R.id.editTextDialogInput)!!.setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun signedOutTheDrawersAccountOpensLoginAndASignInReachesTheAccountScreen() {
        val main = StartApp.launchToMainScreen() as Main2Activity
        StartApp.click(main, main.getString(R.string.drawer_account))
        // When signed out, the drawer's account item opens the login screen rather than the
        // account screen.
        val loginIntent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)

        val login = launch(LoginActivity::class.java, loginIntent)
        // The user is put on the sign-in client first; the button then completes the login with
        // the backend.
        YunoAuthClient.getInstance(login).signIn(YunoUser(idToken = "code", email = "kenji@example.com", name = "Kenji"))
        login.findViewById<TextView>(R.id.buttonSignIn)!!.performClick()
        assertEquals(AccountActivity::class.java.name, started(login).component!!.className)
        assertTrue(dataManager().isLoggedIn())
        // Exactly one backend session exists for that user.
        assertEquals(1, backend.sessionsOf("kenji@example.com"))
    }

    /** Types [password] (and the email) into the login screen's form and presses Login. */
    private fun logIn(login: LoginActivity, password: String) {
        login.findViewById<EditText>(R.id.editTextEmail)!!.setText(email)
        login.findViewById<EditText>(R.id.editTextPassword)!!.setText(password)
        login.findViewById<TextView>(R.id.buttonLogin)!!.performClick()
    }

    @Test
    fun theLoginScreenLogsInByEmailAndPassword() {
        // Registered and verified without signedIn, so the login screen is the one that logs in.
        runBlocking { dataManager().registerAccount(email, "secret1", "Aiko", Calendar.getInstance().time) }
        backend.setEmailVerified(email, true)
        val login = launch(LoginActivity::class.java)
        // The form is usable at once: no loading box covers it until a login runs.
        assertTrue(login.dialogs().isEmpty())
        logIn(login, "wrong")
        // A login attempt shows a dialog straight away, before the refusal arrives.
        assertTrue(login.dialogs().isNotEmpty())
        waitFor("refusal") { dialogMessage() == "The password is not correct." }
        logIn(login, "secret1")
        assertEquals(AccountActivity::class.java.name, started(login).component!!.className)
        assertTrue(dataManager().isLoggedIn())
    }

    @Test
    fun anUnverifiedEmailsLoginOpensTheVerificationScreen() {
        // Left unverified, so the correct password leads to verification and no login.
        runBlocking { dataManager().registerAccount(email, "secret1", "Aiko", Calendar.getInstance().time) }
        val login = launch(LoginActivity::class.java)
        logIn(login, "secret1")
        assertEquals(VerifyAccountActivity::class.java.name, started(login).component!!.className)
        assertFalse(dataManager().isLoggedIn())
    }

    @Test
    fun theAccountScreenShowsTheProfile() {
        signedIn()
        val activity = accountScreen()
        assertEquals("Aiko", activity.findViewById<TextView>(R.id.textViewName)!!.text.toString())
        // An email account can verify its email.
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.buttonVerifyEmail)!!.visibility)
        assertTrue(activity.findViewById<TextView>(R.id.textViewBirthday)!!.text.contains("1990"))
    }

    @Test
    fun editingTheNameSavesItOnTheServerAndInTheDrawerHeader() {
        val repository = signedIn()
        val main = StartApp.launchToMainScreen() as Main2Activity
        val activity = accountScreen()
        // A blank name changes nothing.
        activity.findViewById<TextView>(R.id.buttonEditName)!!.performClick()
        answerDialog(" ")
        StartApp.settle(1000)
        assertEquals("Aiko", activity.findViewById<TextView>(R.id.textViewName)!!.text.toString())
        assertTrue(activity.dialogs().isEmpty())
        activity.findViewById<TextView>(R.id.buttonEditName)!!.performClick()
        answerDialog("Aiko Sato")
        // Then the server and the drawer header of the main screen opened earlier must both show
        // the new name.
        waitFor("name shown") { activity.findViewById<TextView>(R.id.textViewName)!!.text.toString() == "Aiko Sato" }
        assertEquals("Aiko Sato", runBlocking { repository.fetchUserProfile() }.data!!.name)
        waitFor("drawer header") { "Aiko Sato" in StartApp.screenTexts(main) }
    }

    @Test
    fun editingTheBirthdaySavesItOnTheServerAndOnThisDevice() {
        val repository = signedIn()
        val activity = accountScreen()
        activity.findViewById<TextView>(R.id.buttonEditBirthday)!!.performClick()
        // The date picker fragment is tagged "datePicker" and appears after the click, so it is
        // polled for.
        val picker = waitFor("date picker") { activity.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment? }
        val dialog = picker.dialog as DatePickerDialog
        // Calendar months are zero-based; the server returns the date as year-month-day with zero
        // padding, as the awaited string shows.
        dialog.updateDate(1991, Calendar.MAY, 15)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("birthday saved") { runBlocking { repository.fetchUserProfile() }.data!!.strBirthday == "1991-05-15" }
        // The device copy is written after the server answers, so it is waited for too.
        waitFor("birthday kept") { Calendar.getInstance().apply { timeInMillis = PreferenceUtils.getLong(activity, PreferenceUtils.BIRTHDAY_KEY) }.get(Calendar.YEAR) == 1991 }
        assertTrue(activity.findViewById<TextView>(R.id.textViewBirthday)!!.text.contains("1991"))
    }

    @Test
    fun logoutSignsOutThisDevice() {
        val repository = signedIn()
        // A second login makes two sessions; logging out here ends only this device's, leaving
        // one.
        runBlocking { dataManager().loginWithEmailPassword(email, "secret1") }
        val activity = accountScreen()
        activity.findViewById<TextView>(R.id.buttonLogout)!!.performClick()
        waitFor("screen closed") { activity.isFinishing }
        assertFalse(repository.isLoggedIn())
        assertEquals(1, backend.sessionsOf(email))
    }

    @Test
    fun logoutFromAllDevicesEndsEverySession() {
        val repository = signedIn()
        // Two sessions exist, and logging out of all devices must leave none.
        runBlocking { repository.loginWithEmailPassword(email, "secret1") }
        assertEquals(2, backend.sessionsOf(email))
        val activity = accountScreen()
        activity.findViewById<TextView>(R.id.buttonLogoutAllDevices)!!.performClick()
        waitFor("screen closed") { activity.isFinishing }
        assertFalse(repository.isLoggedIn())
        assertEquals(0, backend.sessionsOf(email))
    }

    @Test
    fun deleteAccountDeletesItOnTheServerAndSignsOut() {
        val repository = signedIn()
        val activity = accountScreen()
        activity.findViewById<TextView>(R.id.buttonDeleteAccount)!!.performClick()
        // A wrong password leaves the account in place and the device still logged in.
        answerDialog("wrong")
        waitFor("refusal") { dialogMessage() == "The password is not correct." }
        assertTrue(repository.isLoggedIn())

        activity.findViewById<TextView>(R.id.buttonDeleteAccount)!!.performClick()
        answerDialog("secret1")
        waitFor("screen closed") { activity.isFinishing }
        assertFalse(repository.isLoggedIn())
        // After deletion, logging in with the old password returns an exception.
        assertTrue(runBlocking { repository.loginWithEmailPassword(email, "secret1") }.exception != null)
    }

    @Test
    fun deletingAGoogleAccountAlsoSignsOutOfTheSignInService() {
        val auth = YunoAuthClient.getInstance(RuntimeEnvironment.getApplication())
        auth.signIn(YunoUser(idToken = "code", email = email, name = "Aiko"))
        val repository = dataManager()
        // A third-party account; its deletion below is confirmed with an empty answer.
        runBlocking { repository.loginWithThirdParty(email, "code") }
        val activity = accountScreen()
        activity.findViewById<TextView>(R.id.buttonDeleteAccount)!!.performClick()
        answerDialog("")
        waitFor("screen closed") { activity.isFinishing }
        assertFalse(repository.isLoggedIn())
        assertFalse(auth.isSignedIn())
    }

    @Test
    fun verifyEmailSendsTheEmailAndTheCountdownRuns() {
        signedIn()
        // Marked unverified after login, so the account screen's status asks for verification.
        backend.setEmailVerified(email, false)
        val activity = accountScreen()
        activity.findViewById<TextView>(R.id.buttonVerifyEmail)!!.performClick()
        // The account's status asks for the verification; its dialog's button sends the email.
        waitFor("status message") { dialogMessage()?.contains(email) }
        // The positive button sends the email, opens the verification screen and leaves a code on
        // the backend.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val intent = started(activity)
        assertEquals(VerifyAccountActivity::class.java.name, intent.component!!.className)
        assertNotNull(backend.verificationCode(email))

        val verify = launch(VerifyAccountActivity::class.java, intent)
        val countdown = verify.findViewById<TextView>(R.id.textViewCountdown)!!
        // The countdown starts at 15 with resend disabled, and it must drop below 15 while waitFor
        // polls.
        assertEquals("15", countdown.text.toString())
        assertFalse(verify.findViewById<TextView>(R.id.buttonResend)!!.isEnabled)
        waitFor("countdown") { countdown.text.toString().toInt() < 15 }
    }

    /** Fills the login screen's Sign up form (Hana, born 15 May 1991) and registers; the registration's screen. */
    private fun signUp(login: LoginActivity): RegistrationActivity {
        // Sign up starts the registration screen, which is launched from that intent.
        login.findViewById<TextView>(R.id.buttonSignUp)!!.performClick()
        val activity = launch(RegistrationActivity::class.java, started(login))
        activity.findViewById<EditText>(R.id.editTextEmail)!!.setText("hana@example.com")
        activity.findViewById<EditText>(R.id.editTextPassword)!!.setText("secret2")
        activity.findViewById<EditText>(R.id.editTextNickname)!!.setText("Hana")
        activity.findViewById<TextView>(R.id.textViewDate)!!.performClick()
        val picker = waitFor("date picker") { activity.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment? }
        (picker.dialog as DatePickerDialog).apply { updateDate(1991, Calendar.MAY, 15) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The picked date appears as day, month name and year.
        waitFor("date shown") { activity.findViewById<TextView>(R.id.textViewDate)!!.text.toString() == "15 May 1991" }
        // Register starts the verification screen; callers read that start from the returned
        // activity.
        activity.findViewById<TextView>(R.id.buttonRegister)!!.performClick()
        return activity
    }

    @Test
    fun signUpFromTheLoginScreenCreatesTheAccountWithThePickedBirthdayAndLogsIn() {
        val login = launch(LoginActivity::class.java)
        val activity = signUp(login)
        // Registration opens verification for the new email, and the backend holds its code.
        val verify = started(activity)
        assertEquals(VerifyAccountActivity::class.java.name, verify.component!!.className)
        assertNotNull(backend.verificationCode("hana@example.com"))
        // The verified email and password go back to the login screen, which logs in with them.
        backend.setEmailVerified("hana@example.com", true)
        shadowOf(activity).receiveResult(verify, Activity.RESULT_OK, null)
        // Registration's result intent is passed on to the login screen, as if it had been started
        // from there.
        shadowOf(login).receiveResult(Intent(login, RegistrationActivity::class.java), Activity.RESULT_OK, shadowOf(activity).resultIntent)
        val success = login.getString(R.string.registration_success_description_login_success)
        // The login screen shows its success text once the login completes.
        waitFor("logged in") { login.findViewById<TextView>(R.id.textViewSuccess)!!.text.toString() == success }
        val profile = runBlocking { dataManager().fetchUserProfile() }.data!!
        assertEquals(listOf("Hana", "1991-05-15"), listOf(profile.name, profile.strBirthday))
    }

    @Test
    fun aSignUpsUnverifiedLoginOpensTheVerificationScreenForItsEmail() {
        // The TestScheduler stands in for Rx's computation scheduler, so the resend countdown
        // moves only through advanceTimeBy; reset in finally restores the usual schedulers for
        // later tests.
        val ticks = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        try {
            val login = launch(LoginActivity::class.java)
            val activity = signUp(login)
            // The email stays unverified here, so the login that follows registration opens
            // verification.
            shadowOf(activity).receiveResult(started(activity), Activity.RESULT_OK, null)
            shadowOf(login).receiveResult(Intent(login, RegistrationActivity::class.java), Activity.RESULT_OK, shadowOf(activity).resultIntent)
            val verify = launch(VerifyAccountActivity::class.java, started(login))
            assertTrue(verify.findViewById<TextView>(R.id.textViewMessage)!!.text.contains("hana@example.com"))
            val mailed = backend.verificationCode("hana@example.com")
            // Advancing 15 seconds runs out the countdown and enables resend.
            ticks.advanceTimeBy(15, TimeUnit.SECONDS)
            verify.findViewById<TextView>(R.id.buttonResend)!!.performClick()
            // takeIf gives null while the code is unchanged, so waitFor keeps polling until a new
            // code shows that a second mail went out.
            waitFor("mailed again") { backend.verificationCode("hana@example.com").takeIf { it != mailed } }
            // The mail's link verifies the email; the form keeps it, so the password logs in.
            backend.setEmailVerified("hana@example.com", true)
            login.findViewById<EditText>(R.id.editTextPassword)!!.setText("secret2")
            login.findViewById<TextView>(R.id.buttonLogin)!!.performClick()
            assertEquals(AccountActivity::class.java.name, started(login).component!!.className)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun theReferralScreenOpensFromTheReferralAlert() {
        signedIn()
        val main = StartApp.launchToMainScreen() as Main2Activity
        // The signed-in main screen shows a referral alert, which is waited for.
        waitFor("referral alert") { main.getString(R.string.alert_referral) in StartApp.screenTexts(main) }
        StartApp.click(main, main.getString(R.string.alert_open), after = main.getString(R.string.alert_referral))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ReferralActivity::class.java.name, intent.component!!.className)
        val referral = launch(ReferralActivity::class.java, intent)
        val code = backend.referralCodeOf(email)!!
        waitFor("referral code") { referral.findViewById<TextView>(R.id.textViewReferralCode)!!.text.toString() == code }
        val share = referral.findViewById<TextView>(R.id.buttonShare)!!
        assertTrue(share.isEnabled)
        share.performClick()
        // Share starts a chooser, whose EXTRA_INTENT holds the send intent carrying the message.
        val sent = shadowOf(referral).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(referral.findViewById<TextView>(R.id.textViewShareMessage)!!.text.toString(), sent.getStringExtra(Intent.EXTRA_TEXT))
        // The shared message must contain the account's referral code.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }
}
