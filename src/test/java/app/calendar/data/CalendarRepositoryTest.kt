/*
 * Checks each job of a CalendarRepository built by CalendarRepositoryFactory, under Robolectric
 * and against the backend that StartApp starts. The first group holds one test per job; the second
 * checks the rules those jobs rest on: duplicates, the 29th of February, double-saved holidays,
 * uploads while signed in, cached discoveries and a session surviving a restart. Every test gets a
 * fresh repository from the factory. tearDown restores the default remote config, which one test
 * replaces, and stops the server.
 */
package app.calendar.data

import android.content.Context
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import backend.StandInBackend
import analytics.AnalyticsTracker
import backup.BackupType
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.FestDay
import config.RemoteConfig
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The data manager's jobs, through the factory, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CalendarRepositoryTest {
    private lateinit var backend: StandInBackend
    private lateinit var context: Context
    private lateinit var repository: CalendarRepository

    @Before
    fun setUp() {
        // The server starts first, so the API address property is set before the factory builds
        // the repository.
        backend = StartApp.startBackend()
        context = RuntimeEnvironment.getApplication()
        // WorkManager can be initialised only once per process; the IllegalStateException from any
        // later call is swallowed.
        try {
            WorkManager.initialize(context, Configuration.Builder().build())
        } catch (e: IllegalStateException) {
            // initialised by an earlier test of this run
        }
        // A new repository for every test; restart and restore tests build further ones from the
        // same context.
        repository = CalendarRepositoryFactory.create(context)
    }

    @After
    fun tearDown() {
        // Undoes the RemoteConfig set by aNewerCalendarDataVersionIsReported, so later tests see
        // the defaults.
        AnalyticsTracker.remoteConfig = RemoteConfig()
        StartApp.stopBackend(backend)
    }

    /**
     * Takes a 1-based month and turns it into Calendar's 0-based one: day(2025, 3, 5) sets month
     * 2. clear() zeroes the time, so two calls for the same date give equal keys.
     */
    private fun day(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    /**
     * Registers, marks the email verified on the backend, then logs in and returns the login
     * result.
     */
    private suspend fun signUpAndLogIn(email: String, password: String = "secret1"): DataResult<*> {
        repository.registerAccount(email, password, "Aiko", Date())
        backend.setEmailVerified(email, true)
        return repository.loginWithEmailPassword(email, password)
    }

    // ---- one test per job ----

    @Test
    fun monthCellsShowTheHolidayOfTheMonth() = runBlocking {
        // The month argument is 1-based: (2025, 1) is January.
        val result = repository.getMonthlyArrangedCalCellWithWeekNumberLabel(2025, 1).first()
        assertEquals(ResultStatus.SUCCESS, result.status)
        // Only CalendarCellItem entries are day cells. Other entries of the list are dropped here.
        val days = result.data!!.calendarCellItemList.filterIsInstance<CalendarCellItem>().map { it.calCell }
        val newYear = days.first { it.year == 2025 && it.month == 1 && it.day == 1 }
        assertEquals(CalCell.VIEW_TYPE_HOLIDAY, newYear.type)
        assertEquals("New Year's Day", newYear.festLabels!!.first { it.lang == "en" }.title)
        // January has 31 days. The year and month check excludes any cells of neighbouring months.
        assertEquals(31, days.count { it.month == 1 && it.year == 2025 })
    }

    @Test
    fun notesAreSavedEditedAndDeleted() = runBlocking {
        val date = day(2025, 3, 5)
        repository.saveCalendarEvent(date, "Dentist", false)
        assertEquals("Dentist", CalendarRepository.buildCalendarNotes(repository, date).notes)

        // A second save for the same date replaces the note; it does not append.
        repository.saveCalendarEvent(date, "Dentist 10:00", false)
        assertEquals("Dentist 10:00", CalendarRepository.buildCalendarNotes(repository, date).notes)

        repository.uploadCalendarNotes(date)
        // After uploadCalendarNotes the day's local notes read back empty.
        assertEquals("", CalendarRepository.buildCalendarNotes(repository, date).notes)
    }

    @Test
    fun birthdaysAreAddedLookedUpAndDeleted() = runBlocking {
        // The date string is month then day, so "0315" is the 15th of month 3. Two entries on one
        // date are returned in the order they were added.
        repository.addBirthdayEntry("", "", "Aiko", "0315")
        repository.addBirthdayEntry("", "", "Kenji", "0315")
        assertEquals(listOf("Aiko", "Kenji"), repository.getBirthdaysForDate(day(2025, 3, 15)).map { it.content })

        // Removal matches both date and content; the other entry on that date stays.
        repository.removeBirthdayEntry(Birthday("0315", "Aiko"))
        assertEquals(listOf("Kenji"), repository.getBirthdaysForDate(day(2025, 3, 15)).map { it.content })
    }

    @Test
    fun backupIsExportedThenRestored() = runBlocking {
        val date = day(2025, 5, 1)
        repository.saveCalendarEvent(date, "Picnic", false)
        repository.addBirthdayEntry("", "", "Aiko", "0501")
        val uri = Uri.parse("content://backups/backup.json")
        val written = ByteArrayOutputStream()
        // Robolectric's content resolver captures the export's bytes for this URI.
        shadowOf(context.contentResolver).registerOutputStream(uri, written)
        assertEquals(uri, repository.exportNotes(uri))
        // The captured bytes are fed back as the input stream for the same URI, so the restore
        // reads exactly what was exported.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(written.toByteArray()))

        val restored = CalendarRepositoryFactory.create(context)
        // The second repository's local data is cleared first, so the note and birthday can only
        // come from the backup.
        restored.clearLocalData()
        // Invoking the restore coroutine returns the kind of backup found.
        assertEquals(BackupType.NOTES_AND_BIRTHDAYS, BackupRestoreCoroutine(restored, uri)())
        assertEquals("Picnic", CalendarRepository.buildCalendarNotes(restored, date).notes)
        assertEquals(listOf("Aiko"), restored.getBirthdaysForDate(date).map { it.content })
    }

    @Test
    fun loginWithTheRightPasswordSignsIn() = runBlocking {
        val result = signUpAndLogIn("aiko@example.com")
        assertEquals(ResultStatus.SUCCESS, result.status)
        assertEquals("aiko@example.com", repository.userProfile?.email)
    }

    @Test
    fun loginWithAWrongPasswordIsRefused() = runBlocking {
        repository.registerAccount("kenji@example.com", "secret1", "Kenji", Date())
        val result = repository.loginWithEmailPassword("kenji@example.com", "wrong")
        assertEquals(ResultStatus.ERROR, result.status)
        // The login failure surfaces as a MyClientRequestException with error code 4, and no
        // profile is kept.
        assertEquals(4, (result.exception as MyClientRequestException).errorCode)
        assertNull(repository.userProfile)
    }

    @Test
    fun logoutSignsOut() = runBlocking {
        signUpAndLogIn("mei@example.com")
        val result = repository.logout(0)
        assertEquals(ResultStatus.SUCCESS, result.status)
        assertNull(repository.userProfile)
        // A repository built after logout reads an empty stored token, so the logout was
        // persisted.
        assertEquals("", CalendarRepositoryFactory.create(context).getStoredApiToken())
    }

    @Test
    fun profileUpdateIsKept() = runBlocking {
        signUpAndLogIn("ren@example.com")
        val response = repository.updateUserProfile(UpdateUserProfile(name = "Ren S."))
        assertTrue(!response.hasError())
        assertEquals("Ren S.", repository.userProfile?.name)
        // The new name shows both in the local profile and in the profile fetched from the server.
        assertEquals("Ren S.", repository.fetchUserProfile().data?.name)
    }

    @Test
    fun referralCodeOfAnotherUserIsAccepted() = runBlocking {
        signUpAndLogIn("yui@example.com")
        // The first user's code is read from the server, then a second user applies it and becomes
        // premium.
        val code = backend.referralCodeOf("yui@example.com")
        repository.logout(0)
        signUpAndLogIn("sora@example.com")
        val response = repository.applyReferralCode(code)
        assertTrue(!response.hasError())
        assertTrue(repository.userProfile!!.isPremium)
    }

    @Test
    fun accountSettingsAreUploadedAndAppliedOnAnotherDevice() = runBlocking {
        // Defaults are read before signing in, to compare with later.
        val defaults = repository.fetchAccountSettings()
        signUpAndLogIn("hana@example.com")
        val settings = defaults.copy(calendarStyle = 2, showNotesView = false)
        assertTrue(!repository.storeAccountSettings(settings).hasError())

        // Resets the local settings; the next login then brings back the settings stored on the
        // account.
        repository.applyAccountSettings(defaults)
        assertEquals(defaults.calendarStyle, repository.fetchAccountSettings().calendarStyle)
        repository.loginWithEmailPassword("hana@example.com", "secret1")
        assertEquals(2, repository.fetchAccountSettings().calendarStyle)
        assertEquals(false, repository.fetchAccountSettings().showNotesView)
    }

    @Test
    fun airportSearchFindsTheCity() = runBlocking {
        val result = repository.searchAirports("Tokyo")
        assertEquals(ResultStatus.SUCCESS, result.status)
        // A set is compared, so the order of the results does not matter.
        assertEquals(setOf("HND", "NRT"), result.data!!.map { it.iata }.toSet())
    }

    @Test
    fun discoveriesAreFetchedAndOneIsOpened() = runBlocking {
        val result = repository.getDiscoveryData(true)
        assertEquals(ResultStatus.SUCCESS, result.status)
        // The discovery list is the third element of the result's triple.
        val discoveries = result.data!!.third
        assertTrue(discoveries.isNotEmpty())
        val detail = repository.getDiscovery(discoveries.first(), false)
        assertEquals(ResultStatus.SUCCESS, detail.status)
        assertEquals(discoveries.first().id, detail.data!!.id)
    }

    @Test
    fun discoveriesAreSearched() = runBlocking {
        val found = repository.filterDiscoveries("summer")
        // The ids must come back in this order.
        assertEquals(listOf(101, 103), found.map { it.id })
    }

    @Test
    fun aNewerCalendarDataVersionIsReported() = runBlocking {
        AnalyticsTracker.remoteConfig = RemoteConfig(mapOf("calendar_data_version" to "2"))
        // A remote version of "2" is reported; "1" gives an empty string.
        assertEquals("2", repository.checkCalendarDataVersion(true))
        AnalyticsTracker.remoteConfig = RemoteConfig(mapOf("calendar_data_version" to "1"))
        assertEquals("", repository.checkCalendarDataVersion(true))
    }

    @Test
    fun calendarDataIsDownloadedFromTheServer() = runBlocking {
        // There are no data files until refreshCalendarData downloads them.
        assertTrue(!repository.hasCalendarDataFiles())
        repository.refreshCalendarData()
        assertTrue(repository.hasCalendarDataFiles())
    }

    @Test
    fun installationRecordIsRegisteredAndRead() = runBlocking {
        assertNull(repository.getInstallationRecord())
        repository.registerInstallation()
        val record = repository.getInstallationRecord()
        assertNotNull(record)
        // The first-open time must fall within the last minute.
        assertTrue(System.currentTimeMillis() - record!!.firstOpenDate < 60_000)
        // Saving a copy replaces the stored record.
        repository.saveInstallationRecord(record.copy(firstOpenDate = 1000L))
        assertEquals(1000L, repository.getInstallationRecord()!!.firstOpenDate)
    }

    // ---- the rules and branches these rest on ----

    @Test
    fun aBirthdayTwiceOnTheSameDateIsRefused() = runBlocking {
        repository.addBirthdayEntry("", "", "Aiko", "0315")
        try {
            // The same content on the same date must throw AddEditBirthdayException, and only one
            // entry may remain.
            repository.addBirthdayEntry("", "", "Aiko", "0315")
            fail("duplicate accepted")
        } catch (e: AddEditBirthdayException) {
        }
        assertEquals(listOf("Aiko"), repository.getBirthdaysForDate(day(2025, 3, 15)).map { it.content })
    }

    @Test
    fun february29BirthdaysShowOnMarch1OfACommonYear() = runBlocking {
        repository.addBirthdayEntry("", "", "Leap", "0229")
        repository.addBirthdayEntry("", "", "Hina", "0301")
        // In a common year the 0229 entry is shown on March 1, listed after the 0301 entry
        // although it was added first. In a leap year only the 0301 entry shows.
        assertEquals(listOf("Hina", "Leap"), repository.getBirthdaysForDate(day(2025, 3, 1)).map { it.content })
        assertEquals(listOf("Hina"), repository.getBirthdaysForDate(day(2024, 3, 1)).map { it.content })
    }

    @Test
    fun holidaysKeptTwiceAreReadBackOnceForTheirYear() = runBlocking {
        // The month is passed as 11; getHolidays(2025) must return the holiday once although it
        // was saved twice.
        val holiday = FestDay(2025, 11, 3, region = "JP")
        repository.saveHolidays(arrayListOf(holiday))
        repository.saveHolidays(arrayListOf(holiday))
        assertEquals(listOf(holiday), repository.localStore.getHolidays(2025))
    }

    @Test
    fun aSignedInSaveIsUploadedToTheAccount() = runBlocking {
        signUpAndLogIn("taro@example.com")
        repository.saveCalendarEvent(day(2025, 7, 7), "Tanabata", false)
        // The local data is wiped, so the note can only come back from the account download.
        repository.clearLocalData()
        repository.downloadUserAccountNotesAndBirthdayFromCloudThenMerge()
        assertEquals("Tanabata", CalendarRepository.buildCalendarNotes(repository, day(2025, 7, 7)).notes)
    }

    @Test
    fun aCachedDiscoveryIsServedWithoutTheServer() = runBlocking {
        val discoveries = repository.getDiscoveryData(true).data!!.third
        val first = repository.getDiscovery(discoveries.first(), true)
        // Once the server stops, the fetch below still returns the same discovery, which was
        // fetched earlier with the flag set to true.
        backend.stop()
        val cached = repository.getDiscovery(discoveries.first(), false)
        assertEquals(first.data!!.id, cached.data!!.id)
    }

    @Test
    fun aSignedInUserIsStillSignedInAfterARestart() = runBlocking {
        signUpAndLogIn("kumi@example.com")
        val restarted = CalendarRepositoryFactory.create(context)
        val deadline = System.currentTimeMillis() + 5_000
        // The new repository's profile appears asynchronously, so it is polled every 20 ms for up
        // to 5 s.
        while (restarted.userProfile == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals("kumi@example.com", restarted.userProfile?.email)
        // The restored session is used for a profile update, which must succeed and return the new
        // name.
        assertEquals("Kumi", restarted.updateUserProfile(UpdateUserProfile(name = "Kumi")).data?.name)
    }
}
