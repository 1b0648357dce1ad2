/*
 * Robolectric tests that open SettingsActivity against a local backend, tap its rows by their
 * visible text and check what follows: the dialog shown, the activity started, what the repository
 * stored or what the backend received. The helpers below all act on the latest dialog and on the
 * shadow's queue of started intents, so each test reads these in the order the screen produced
 * them. setUp starts the backend before each test, and tearDown removes all app-wide state a test
 * can leave behind before stopping the backend.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import StartApp
import analytics.AnalyticsTracker
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.calendar.data.CalendarRepository
import app.calendar.locale.LocaleSupport
import backend.StandInBackend
import com.velrobex.auth.YunoAuthClient
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import config.RemoteConfig
import java.io.File
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The settings screen (SettingsActivity) and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * Set before each test; tests seed data on it and read back the sessions, feedback and
     * deletion requests the screen sent.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StartApp.startBackend()
    }

    @After
    fun tearDown() {
        // Settles first, so that work queued by the test's last step runs while the backend is
        // still up.
        StartApp.settle(500)
        // The auth client is obtained through getInstance, so a signed-in user would otherwise
        // carry into the next test.
        YunoAuthClient.getInstance(RuntimeEnvironment.getApplication()).signOut(null)
        // The language a test picks is app-wide state; the next test starts without one.
        LocaleSupport::class.java.getDeclaredField("locale").apply { isAccessible = true }.set(null, null)
        // The calendar-data test swaps in a config with a version entry; this puts back an empty
        // one.
        AnalyticsTracker.remoteConfig = RemoteConfig()
        StartApp.stopBackend(backend)
    }

    /**
     * Read from the application's graph on each access rather than kept in a field.
     */
    private val repository: CalendarRepository
        get() = (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    private fun open(intent: Intent? = null): SettingsActivity {
        // setup() takes the activity through create, start and resume; a non-null intent
        // relaunches the screen the way a restart it asked for would.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        StartApp.settle(500)
        return activity
    }

    /**
     * Casts whatever dialog was shown last, so it throws if the last one was not an AlertDialog.
     */
    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun pick(item: Int) {
        val list = dialog().listView
        // Clicks with the adapter's own view, id and position, as a tap on that list row would.
        list.performItemClick(list.adapter.getView(item, null, list), item, list.adapter.getItemId(item))
        StartApp.settle(500)
    }

    private fun press(button: Int) {
        dialog().getButton(button).performClick()
        // Waits longer than pick, giving confirmed actions that call the backend time to answer.
        StartApp.settle(1000)
    }

    /**
     * The !! throws when the latest dialog has no message view, as list dialogs do.
     */
    private fun message(): String = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * nextStartedActivity removes the intent it returns from the queue, so each call yields the
     * next one the screen started.
     */
    private fun started(activity: SettingsActivity): Intent = shadowOf(activity).nextStartedActivity

    /** Answers the file chooser that the screen opened with [file]. */
    private fun choose(activity: SettingsActivity, file: File) {
        val request = started(activity)
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // Returns RESULT_OK with the file's Uri as the result data, as a file chooser would.
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        StartApp.settle(1500)
    }

    /** Signs in by email and password (the sign-in service knows no user). */
    private fun signIn(email: String): Unit = runBlocking {
        repository.registerAccount(email, "secret1", "Aiko", Date())
        // Marks the address verified between registering and logging in.
        backend.setEmailVerified(email, true)
        repository.loginWithEmailPassword(email, "secret1")
    }

    @Test
    fun theListShowsItsCategoriesWithTheSignedInRows() {
        signIn("aiko@example.com")
        val texts = StartApp.screenTexts(open())
        // Log out and Delete account appear in this list because the test is signed in; the logout
        // test checks that they are gone after sign-out.
        for (text in listOf("Ads", "Settings", "Notes", "Birthdays", "App", "Terms", "Contact", "Remove ads", "Log out", "Delete account")) {
            assertTrue("$text in $texts", texts.contains(text))
        }
    }

    @Test
    fun removeAdsAndRestorePurchaseAnswerNotPurchased() {
        val activity = open()
        StartApp.click(activity, "Remove ads")
        // Without a store purchase, Remove ads fails with this error, and the row stays on screen.
        assertEquals("Something went wrong. Please try again.", message())
        assertTrue(StartApp.screenTexts(activity).contains("Remove ads"))
        StartApp.click(activity, "Restore purchase")
        assertEquals("No purchase was found.", message())
    }

    @Test
    fun theSettingsButtonsOpenTheirScreens() {
        val activity = open()
        val expected = mapOf(
            "Calendar settings" to "calendarsettings.CalendarSettingsActivity",
            "Reminder settings" to "remindersettings.ReminderSettingsActivity",
            "Home screen settings" to "homesettings.HomeSettingsActivity",
        )
        // Each pair maps a row text to the class-name suffix under revamp.ui that the tap must
        // start.
        for ((text, screen) in expected) {
            StartApp.click(activity, text)
            assertEquals("com.velrobex.yunocalendar.revamp.ui.$screen", started(activity).component!!.className)
        }
        StartApp.click(activity, "Notification settings")
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", started(activity).action)
        // Before anyone signs in, the account entry leads to the login screen; after signIn it
        // leads to the account screen.
        activity.openAccount()
        assertEquals("com.velrobex.yunocalendar.revamp.ui.login.LoginActivity", started(activity).component!!.className)
        YunoAuthClient.getInstance(activity).signIn(YunoUser(email = "aiko@example.com"))
        activity.openAccount()
        assertEquals("com.velrobex.yunocalendar.revamp.ui.account.AccountActivity", started(activity).component!!.className)
        activity.openReferral()
        assertEquals("com.velrobex.yunocalendar.revamp.ui.referral.ReferralActivity", started(activity).component!!.className)
    }

    @Test
    fun aLanguageChoiceIsStoredAndReopensTheScreen() {
        val activity = open()
        StartApp.click(activity, "Language")
        // Item 1 of the language list stores "ja", as the next assertion shows.
        pick(1)
        assertEquals("ja", repository.getLanguageCode())
        val restart = started(activity)
        assertEquals(SettingsActivity::class.java.name, restart.component!!.className)
        // The restart carries a message extra; opening the screen with that intent is what shows
        // the confirmation dialog.
        assertEquals("CHANGED_LANGUAGE", restart.getStringExtra("MAIN_ACTIVITY_MESSAGE"))
        assertTrue(activity.isFinishing)
        open(restart)
        assertEquals("The language is changed.", message())
    }

    @Test
    fun aThemeChoiceIsStoredAndReopensTheScreen() {
        val activity = open()
        StartApp.click(activity, "Theme")
        // Item 2 of the theme list sets night mode to MODE_NIGHT_YES.
        pick(2)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, darkmode.appTheme(activity))
        assertEquals("CHANGED_THEME", started(activity).getStringExtra("MAIN_ACTIVITY_MESSAGE"))
        assertTrue(StartApp.screenTexts(open()).contains("Dark"))
    }

    @Test
    fun theBirthdayPickerStoresTheBirthday() {
        val activity = open()
        StartApp.click(activity, "Birthday")
        val picker = activity.supportFragmentManager.findFragmentByTag("birthdayPickerDialog") as DatePickerDialog
        // The month is zero-based as in java.util.Calendar: 1990, 4, 15 is 15 May 1990, shown as
        // "May 15, 1990".
        picker.onDayOfMonthSelected(1990, 4, 15)
        picker.dialog!!.findViewById<android.view.View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok)!!.performClick()
        StartApp.settle(500)
        // The birthday is stored as epoch millis; 0 is used when nothing is stored.
        val stored = java.util.Calendar.getInstance().apply { timeInMillis = PreferenceUtils.getLong(activity, PreferenceUtils.BIRTHDAY_KEY, 0L) }
        assertEquals(listOf(1990, 4, 15), listOf(stored.get(java.util.Calendar.YEAR), stored.get(java.util.Calendar.MONTH), stored.get(java.util.Calendar.DAY_OF_MONTH)))
        assertTrue(StartApp.screenTexts(activity).contains("May 15, 1990"))
    }

    @Test
    fun notesBackupWritesTheFileAndRestoreReadsItBack() {
        runBlocking { repository.saveLegacyNotes(listOf(CalendarNotesRoom().apply { id = "20240101"; notes = "New year" })) }
        val activity = open()
        StartApp.click(activity, "Back up notes")
        // Backup choice 0 writes the file and confirms with a message; the birthdays test uses
        // choice 1, which shares it instead.
        pick(0)
        assertEquals("The notes are backed up.", message())
        // Falls back to filesDir when there is no external files dir; single() fails unless
        // exactly one backup file exists.
        val file = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "backup").listFiles()!!.single()
        assertEquals("id,notes", file.readLines().first())
        // The note is overwritten so that the restore has something to change back to "New year".
        runBlocking { repository.saveLegacyNotes(listOf(CalendarNotesRoom().apply { id = "20240101"; notes = "changed" })) }

        StartApp.click(activity, "Restore notes")
        choose(activity, file)
        assertEquals("The notes are restored.", message())
        assertEquals("New year", runBlocking { repository.mRoomDbHelper.getNotesRooms() }.single().notes)
    }

    @Test
    fun birthdaysBackupWritesTheFileAndRestoreReadsItBack() {
        runBlocking { repository.saveLegacyBirthdays(listOf(com.velrobex.calendardatamodel.model.birthday.Birthday("0315", "Hana"))) }
        val activity = open()
        StartApp.click(activity, "Back up birthdays")
        pick(1)
        val share = started(activity)
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared file goes out as a content Uri of the app's FileProvider authority.
        assertTrue(share.dataString!!.startsWith("content://com.velrobex.japancalendar.multipicker.fileprovider/"))
        val file = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "backup").listFiles()!!.single()
        // Header row first, then one row per birthday with the text quoted: "0315,\"Hana\"".
        assertEquals(listOf("id,content", "0315,\"Hana\""), file.readLines())
        runBlocking { repository.saveLegacyBirthdays(listOf(com.velrobex.calendardatamodel.model.birthday.Birthday("0315", ""))) }

        StartApp.click(activity, "Restore birthdays")
        choose(activity, file)
        assertEquals("The birthdays are restored.", message())
        assertEquals("Hana", runBlocking { repository.mRoomDbHelper.getBirthdays() }.single().content)
    }

    @Test
    fun calendarDataIsDownloadedWhenANewerVersionIsPublished() {
        val activity = open()
        StartApp.click(activity, "Calendar data")
        // While the backend and remote config both lack a newer version, the tap reports up to
        // date.
        assertEquals("The calendar data is up to date.", message())
        backend.setCalendarDataVersion("2")
        // The backend and the remote config must both name version 2 before a download starts.
        AnalyticsTracker.remoteConfig = RemoteConfig(mapOf("calendar_data_version" to "2"))
        StartApp.click(activity, "Calendar data")
        val end = System.currentTimeMillis() + 10_000
        var restart: Intent? = null
        // Polls for up to 10 seconds, settling 200 ms per round, until the screen starts an
        // activity.
        while (restart == null && System.currentTimeMillis() < end) {
            StartApp.settle(200)
            restart = shadowOf(activity).nextStartedActivity
        }
        assertEquals("com.velrobex.yunocalendar.revamp.ui.main.Main2Activity", restart!!.component!!.className)
        assertEquals("CALENDAR_DATA_UPDATED", restart.getStringExtra("MAIN_ACTIVITY_MESSAGE"))
    }

    @Test
    fun theVersionCheckComparesWithRemoteConfig() {
        // The screen compares this remote value with the app's version: "2" reports a new version,
        // "1" reports the latest.
        backend.setRemoteConfig("latest_version_number", "2")
        val activity = open()
        StartApp.click(activity, "Version")
        assertEquals("A new version is available.", message())
        backend.setRemoteConfig("latest_version_number", "1")
        StartApp.click(activity, "Version")
        assertEquals("You have the latest version.", message())
    }

    @Test
    fun theAppAndContactButtonsSendTheirIntents() {
        val activity = open()
        StartApp.click(activity, "Rate us")
        // Choice 4 of the rating dialog leads to the store page of this package.
        pick(4)
        assertEquals("market://details?id=" + activity.packageName, started(activity).dataString)
        StartApp.click(activity, "Share")
        assertEquals(Intent.ACTION_CHOOSER, started(activity).action)
        StartApp.click(activity, "More apps")
        assertEquals("com.velrobex.promoapp.PromoAppActivity", started(activity).component!!.className)
        StartApp.click(activity, "Contact us")
        assertEquals("mailto:", started(activity).dataString)
        for ((text, url) in listOf("Terms of use" to "terms", "Privacy policy" to "privacy", "FAQ" to "faq")) {
            StartApp.click(activity, text)
            assertEquals("https://app.example/$url", started(activity).dataString)
        }
    }

    @Test
    fun feedbackIsSentToTheMailService() {
        val activity = open()
        StartApp.click(activity, "Feedback")
        // Walks the dialog's view tree one level at a time: each step takes the children of every
        // ViewGroup, and ifEmpty returns null to end the sequence once a level has none; the first
        // EditText found is the feedback field.
        val field = generateSequence(listOf<android.view.View>(dialog().window!!.decorView)) { views ->
            views.flatMap { if (it is android.view.ViewGroup) (0 until it.childCount).map(it::getChildAt) else emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<EditText>().first()
        field.setText("Love it")
        press(DialogInterface.BUTTON_POSITIVE)
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds, settling 100 ms per round, until the backend has a message.
        while (backend.feedbackMessages().isEmpty() && System.currentTimeMillis() < deadline) StartApp.settle(100)
        // Checks only the ending, so any text the screen adds before the user's words still
        // passes.
        assertTrue(backend.feedbackMessages().toString(), backend.feedbackMessages().single().endsWith("Love it"))
    }

    @Test
    fun logoutSignsOutAndTheRowsFollowTheUser() {
        signIn("kenji@example.com")
        val activity = open()
        StartApp.click(activity, "Log out")
        press(DialogInterface.BUTTON_POSITIVE)
        assertNull(YunoAuthClient.getInstance(activity).currentUser)
        // Signing out must also end the session on the backend, not only in the local client.
        assertEquals(0, backend.sessionsOf("kenji@example.com"))
        // The rows are refreshed by hand here, since the screen is not reopened after signing out.
        activity.viewModel.updateAdsButtonState()
        StartApp.settle(500)
        val texts = StartApp.screenTexts(activity)
        assertFalse(texts.toString(), texts.contains("Log out") || texts.contains("Delete account"))
    }

    @Test
    fun deleteAccountSendsItsRequestToTheServer() {
        signIn("hana@example.com")
        val activity = open()
        StartApp.click(activity, "Delete account")
        press(DialogInterface.BUTTON_POSITIVE)
        // The backend records the deletion request before the screen shows its confirmation
        // message.
        assertTrue(backend.deletionRequestedBy("hana@example.com"))
        assertEquals("The request to delete your account has been sent.", message())
    }
}
