package app.calendar.data

import android.text.TextUtils
import app.calendar.data.db.BirthdayDataSource
import app.calendar.data.discovery.DiscoveryRepositoryBase
import app.calendar.data.local.LocalCalendarDataSource
import app.calendar.data.remote.BirthdayRemoteDataSource
import app.calendar.data.store.FestivalDataSource
import app.calendar.data.store.Preferences
import app.calendar.network.ApiClient
import app.calendar.settings.NotificationSettingsRepository
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.login.ThirdPartyLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.logout.LogoutRequest
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository for calendar cells, login and the user profile.
 */
class CalendarRepository(
    private val localCalendarDataSource: LocalCalendarDataSource,
    private val preferences: Preferences,
    private val apiClient: ApiClient,
    private val birthdayDataSource: BirthdayDataSource,
    private val discoveryRepository: DiscoveryRepositoryBase,
    private val birthdayRemoteDataSource: BirthdayRemoteDataSource,
    private val festivalDataSource: FestivalDataSource,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val coroutineScope: StateFlow<*>,
    private val dispatcher: MutableStateFlow<*>
) : CalendarApi {
    private var userProfile: UserProfile? = null

    suspend fun logout(userId: Int) : DataResult<ApiResponse> {

        val logoutRequest = LogoutRequest(userId = userId)

        try {
            val logoutResp = birthdayRemoteDataSource.logout(logoutRequest)


            // Local logout follows only a server reply without an error, so a failed reply leaves
            // the user signed in locally.
            if (!logoutResp.hasError()) {
                logout()
            }

            return DataResult.success(logoutResp)
        } catch(ex: AuthorisationException) {
            return DataResult.error(ex)
        } catch(ex: MyClientRequestException) {
            // Code 9 is the only client error that also logs out locally; every other failure
            // leaves local state untouched.
            if(ex.code == 9){
                logout()
            }
            return DataResult.error(ex)
        } catch (ex: Exception) {
            return DataResult.error(ex)
        }
    }

    suspend fun loginWithEmailPassword(userName: String, password: String): DataResult<LoginApiResponse> {
        val emailPasswordLoginRequest = EmailPasswordLoginRequest(
            loginActionType = "EMAIL_PASSWORD",
            mobileServiceType = "google",
            email = userName,
            password = password,
            languageCode = getLanguageCode()
        )
        try {

            val resp = birthdayRemoteDataSource.loginWithEmailPassword(emailPasswordLoginRequest)

            // This runs only after the remote login succeeds. Any exception from the sync launch
            // also turns a successful login into an error result.
            withContext(Dispatchers.IO) {
                LoginSyncLauncher(resp, this@CalendarRepository, true).start()
            }
            return DataResult.success(resp)

        } catch (ex: AuthorisationException) {
            return DataResult.error(ex)
        } catch (ex: MyClientRequestException) {
            return DataResult.error(ex)
        } catch (ex: Exception) {
            return DataResult.error(ex)
        }
    }



    suspend fun loginWithThirdParty(userName: String, serverAuthCode: String): DataResult<LoginApiResponse> {
        val loginRequest = ThirdPartyLoginRequest(
            serverAuthCode = serverAuthCode,
            loginActionType = "GOOGLE_SIGN_IN",
            mobileServiceType = "google",
            id = userName,
            languageCode = getLanguageCode()
        )

        try {

            val resp = birthdayRemoteDataSource.loginWithThirdParty(loginRequest)
            withContext(Dispatchers.IO) {
                // The flag is false here and true for email login; everything else matches that
                // path.
                LoginSyncLauncher(resp, this@CalendarRepository, false).start()
            }
            return DataResult.success(resp)

        } catch (ex: AuthorisationException) {
            return DataResult.error(ex)
        } catch (ex: MyClientRequestException) {
            return DataResult.error(ex)
        } catch (ex: Exception) {
            return DataResult.error(ex)
        }
    }


    override fun observeCalendar(calendar: Calendar): kotlinx.coroutines.flow.Flow<List<CalendarCell>> {
        return localCalendarDataSource.observeCalendar(calendar)
    }

    suspend fun updateUserProfile(userProfile: UserProfile?) {

        // A null profile, or one carrying a login type, is forwarded unchanged and always shows
        // ads; only a profile without a login type keeps the cached login type and sets ads from
        // its own flag.
        if(userProfile == null || !TextUtils.isEmpty(userProfile.loginType)){
            // The cached profile is cleared only on null; a non-null profile here never replaces
            // it.
            if(userProfile == null) {
                this.userProfile = null
            }
            festivalDataSource.updateProfile(userProfile)
            notificationSettingsRepository.setAdsHidden(false)
        } else {
            // The cached login type is reused only when it is non-empty; otherwise the new profile
            // is stored as given.
            if(this.userProfile != null && !TextUtils.isEmpty(this.userProfile!!.loginType)){
                // The new profile has no login type, so the cached one is kept
                festivalDataSource.updateProfile(userProfile.copy(loginType = this.userProfile!!.loginType))
            } else {
                festivalDataSource.updateProfile(userProfile)
            }

            // Ads are hidden exactly when showAds is false.
            notificationSettingsRepository.setAdsHidden(userProfile.showAds.not())
        }
    }

    override suspend fun saveCalendarCells(yearMonth: String, cells: List<CalendarCell>) {
        localCalendarDataSource.saveCalendarCells(yearMonth, cells)
    }

    override suspend fun cacheCalendarCells(cells: List<CalendarCell>) {
        localCalendarDataSource.cacheCalendarCells(cells)
    }

    suspend fun refreshData() {
        discoveryRepository.refresh()
    }

    suspend fun clearData() {
        discoveryRepository.clear()
    }

    companion object

}
