package app.di

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.calendar.data.CalendarRepository
import app.calendar.data.CalendarRepositoryFactory
import backend.StandInBackend
import com.google.firebase.messaging.FirebaseMessaging
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.job.CheckAndDownloadUserProfileWorker
import com.velrobex.yunocalendar.job.CheckAndUploadAccountSettingsWorker
import com.velrobex.yunocalendar.job.CheckCalendarDataVersionWorker
import com.velrobex.yunocalendar.job.SaveCalendarDataToDbWorker
import com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker
import com.velrobex.yunocalendar.job.SubscribePushNotificationReminderTopicWorker
import com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker
import com.velrobex.yunocalendar.job.UpdateAdsLoadingParameterWorker
import com.velrobex.yunocalendar.job.UploadUserOrderIdWorker
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import config.RemoteConfig
import java.util.Calendar
import java.util.Date
import jobs.OrderIdUploadScheduler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The workers, created through the App's WorkerFactory (WorkManager's test helpers), doing their
 * jobs with the App's data manager against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private lateinit var backend: StandInBackend
    private lateinit var app: App

    /**
     * Read from the App graph on each access, so it is the same repository the workers get from
     * the factory.
     */
    private val dataManager: CalendarRepository
        get() = app.graph.dataManagerProvider.get()

    @Before
    fun setUp() {
        backend = StartApp.startBackend()
        app = RuntimeEnvironment.getApplication() as App
        // SynchronousExecutor runs WorkManager's tasks as soon as they are submitted, with no
        // thread pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder()
                .setWorkerFactory(app.workManagerConfiguration.workerFactory)
                .setExecutor(SynchronousExecutor())
                .build()
        )
    }

    @After
    fun tearDown() {
        WorkManager.getInstance(app).cancelAllWork()
        // Clearing the delegate lets the next test's setUp install a fresh test WorkManager.
        WorkManagerImpl.setDelegate(null)
        AnalyticsTracker.remoteConfig = RemoteConfig()
        StartApp.stopBackend(backend)
    }

    /** Creates the worker through the App's WorkerFactory and runs it once. */
    private fun <W : ListenableWorker> run(workerClass: Class<W>, input: Data = Data.EMPTY): ListenableWorker.Result =
        TestListenableWorkerBuilder.from(app, workerClass)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setInputData(input)
            .build()
            .startWork()
            .get()

    /** Waits until the work enqueued for the worker class has finished; its final states. */
    private fun awaitWork(workerClass: Class<*>): List<WorkInfo.State> {
        // Gives enqueued work up to 10 seconds, idling the main looper each pass so its posted
        // tasks run.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Work is looked up by the worker's class name as a tag, so only work tagged that way
            // is found.
            val states = WorkManager.getInstance(app).getWorkInfosByTag(workerClass.name).get().map { it.state }
            // An empty list means nothing is enqueued yet, so the loop keeps waiting. On timeout
            // the unfinished states are returned and the caller's assertion fails.
            if ((states.isNotEmpty() && states.all { it.isFinished }) || System.currentTimeMillis() > deadline) {
                return states
            }
            Thread.sleep(20)
        }
    }

    private suspend fun signUpAndLogIn(email: String) {
        dataManager.registerAccount(email, "secret1", "Aiko", Date())
        // The backend marks the email verified between registration and login.
        backend.setEmailVerified(email, true)
        dataManager.loginWithEmailPassword(email, "secret1")
    }

    private fun day(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    @Test
    fun theProfileChangedOnAnotherDeviceIsDownloaded() = runBlocking {
        signUpAndLogIn("aiko@example.com")
        // A second repository on the same backend stands for the other device.
        val otherDevice = CalendarRepositoryFactory.create(app)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 seconds for that repository to load its own profile before changing it.
        while (otherDevice.userProfile == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertFalse(otherDevice.updateUserProfile(UpdateUserProfile(name = "Aiko T.")).hasError())
        // The change is only on the server so far; this device keeps the old name until the worker
        // runs.
        assertEquals("Aiko", dataManager.userProfile?.name)

        assertEquals(ListenableWorker.Result.success(), run(CheckAndDownloadUserProfileWorker::class.java))
        assertEquals("Aiko T.", dataManager.userProfile?.name)
    }

    @Test
    fun aFirstLoginUploadsThisDevicesSettings() = runBlocking {
        val defaults = dataManager.fetchAccountSettings()
        // These settings are applied before the account exists, so the first login has local
        // settings to send.
        dataManager.applyAccountSettings(defaults.copy(calendarStyle = 2, showNotesView = false))
        // The account has no settings yet: the login schedules CheckAndUploadAccountSettingsWorker.
        signUpAndLogIn("hana@example.com")
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), awaitWork(CheckAndUploadAccountSettingsWorker::class.java))

        dataManager.applyAccountSettings(defaults)
        // Local settings go back to defaults, then a new login must bring the uploaded values down
        // from the account.
        dataManager.loginWithEmailPassword("hana@example.com", "secret1")
        assertEquals(2, dataManager.fetchAccountSettings().calendarStyle)
        assertEquals(false, dataManager.fetchAccountSettings().showNotesView)
    }

    @Test
    fun aNewerCalendarDataVersionIsDownloaded() = runBlocking {
        AnalyticsTracker.remoteConfig = RemoteConfig(mapOf("calendar_data_version" to "2"))
        // Before the worker runs, no calendar data files exist; the newer version in RemoteConfig
        // makes it fetch them.
        assertFalse(dataManager.hasCalendarDataFiles())
        assertEquals(ListenableWorker.Result.success(), run(CheckCalendarDataVersionWorker::class.java))
        assertTrue(dataManager.hasCalendarDataFiles())
    }

    @Test
    fun aYearsHolidaysAreSavedToTheDatabase() = runBlocking {
        assertEquals(emptyList<String>(), dataManager.getEventFlow(2025).first().orEmpty().map { it.title })
        // The worker reads the year to save from its "KEY_YEAR" input.
        val result = run(SaveCalendarDataToDbWorker::class.java, workDataOf("KEY_YEAR" to 2025))
        assertEquals(ListenableWorker.Result.success(), result)
        // Dates are stored as yyyyMMdd integers, so January 1, 2025 is 20250101.
        val newYear = dataManager.getEventFlow(2025).first().orEmpty().filter { it.date == 20250101 }
        assertEquals(listOf("New Year's Day"), newYear.map { it.title })
    }

    @Test
    fun aFirstSyncMergesTheAccountsNotesAndSendsTheWaitingBirthdays() = runBlocking {
        signUpAndLogIn("taro@example.com")
        // The note is saved while logged in, so it reaches the account.
        dataManager.saveCalendarEvent(day(2025, 7, 7), "Tanabata", false)
        // Clearing local data leaves the note only on the server, so the sync has to merge it
        // back.
        dataManager.clearLocalData()
        assertEquals("", CalendarRepository.buildCalendarNotes(dataManager, day(2025, 7, 7)).notes)
        // Waits in the upload cache until the next sync.
        dataManager.addBirthdayEntry("", "", "Kenji", "0315")

        assertEquals(ListenableWorker.Result.success(), run(SyncCalendarNotesAndBirthdayWorker::class.java))
        assertEquals("Tanabata", CalendarRepository.buildCalendarNotes(dataManager, day(2025, 7, 7)).notes)

        // The account on the server now holds the birthday as well.
        dataManager.clearLocalData()
        dataManager.downloadUserAccountNotesAndBirthdayFromCloudThenMerge()
        assertEquals(listOf("Kenji"), dataManager.getBirthdaysForDate(day(2025, 3, 15)).map { it.content })
        assertEquals("Tanabata", CalendarRepository.buildCalendarNotes(dataManager, day(2025, 7, 7)).notes)
    }

    @Test
    fun aFirstMergeThatFailsRunsAgainOnTheRetry() = runBlocking {
        signUpAndLogIn("jiro@example.com")
        dataManager.saveCalendarEvent(day(2025, 7, 7), "Tanabata", false)
        dataManager.clearLocalData()
        val token = dataManager.getStoredApiToken()
        // With the stored token replaced, the sync fails and the worker asks for a retry rather
        // than failing.
        dataManager.storeApiToken("expired")
        assertEquals(ListenableWorker.Result.retry(), run(SyncCalendarNotesAndBirthdayWorker::class.java))

        // Putting the saved token back lets the next run finish the merge.
        dataManager.storeApiToken(token)
        assertEquals(ListenableWorker.Result.success(), run(SyncCalendarNotesAndBirthdayWorker::class.java))
        assertEquals("Tanabata", CalendarRepository.buildCalendarNotes(dataManager, day(2025, 7, 7)).notes)
    }

    @Test
    fun theReminderTopicIsSwitched() = runBlocking {
        // The old topic is subscribed first so its removal can be checked.
        FirebaseMessaging.getInstance().subscribeToTopic("reminder_0800")
        val input = workDataOf("prev_topic" to "reminder_0800", "topic" to "reminder_0900")
        assertEquals(ListenableWorker.Result.success(), run(SubscribePushNotificationReminderTopicWorker::class.java, input))
        val topics = FirebaseMessaging.getInstance().subscribedTopics
        assertTrue("reminder_0900" in topics)
        assertFalse("reminder_0800" in topics)
        // refreshFlows is expected to return the new reminder topic.
        assertEquals("reminder_0900", dataManager.cacheFlows.refreshFlows())
    }

    @Test
    fun adsParametersComeFromRemoteConfig() = runBlocking {
        // Remote Config values are strings; the worker must turn them into the longs checked
        // below.
        AnalyticsTracker.remoteConfig = RemoteConfig(
            mapOf(
                "ads_probability" to "40",
                "min_time_between_ads" to "120",
                "min_session_duration_to_show_interstitial_ads" to "300",
            )
        )
        assertEquals(ListenableWorker.Result.success(), run(UpdateAdsLoadingParameterWorker::class.java))
        assertEquals(40L, dataManager.adsConfigLoadingState.probability)
        assertEquals(120L, dataManager.adsConfigLoadingState.minimumTimeBetweenAdsInSeconds)
        assertEquals(300L, dataManager.minSessionDurationToShowInterstitialAds)
    }

    @Test
    fun theGeneralTopicIsSubscribedOnce() {
        // schedule enqueues the work instead of running it, so the test waits on its tag.
        SubscribePushNotificationGeneralTopicWorker.schedule(app)
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), awaitWork(SubscribePushNotificationGeneralTopicWorker::class.java))
        assertTrue("general-android-production" in FirebaseMessaging.getInstance().subscribedTopics)
        assertTrue(dataManager.isSubscribedToGeneralTopic())
    }

    @Test
    fun aPurchasesOrderIdReachesTheAccount() = runBlocking {
        signUpAndLogIn("mei@example.com")
        // The order id is enqueued for upload, and the backend must list it for the logged-in
        // account.
        OrderIdUploadScheduler.enqueue(app, 2, "GPA.1234-5678")
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), awaitWork(UploadUserOrderIdWorker::class.java))
        assertEquals(listOf("GPA.1234-5678"), backend.orderIdsOf("mei@example.com"))
    }
}
